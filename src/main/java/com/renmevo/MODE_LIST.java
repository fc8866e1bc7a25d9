/*
 * Shows a grid of 23 mode buttons and, when one is tapped, writes that mode's settings into static
 * fields on MainActivity and then asks MainActivity to apply them. onCreateView inflates the
 * layout, stores each button in a static field, labels it from the matching modeA string and
 * attaches one click listener per button. Every listener follows the same order: set automode,
 * delayPING and SPEEDBERAPA, record the label in stringMODEBERAPA and textmode, set pilihanMODE,
 * and finally call GANTIMODE. All state is shared through static fields, so MainActivity's views
 * must exist before this fragment builds its view.
 */
package com.renmevo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

/*
AYO CARI TAU DISINI
MODE-MODE
*/
public class MODE_LIST extends Fragment {
	public static String TEXT_JUDUL_KECIL ="change mode to :";
	/**
	 * These static fields are empty until onCreateView first runs. Each later inflation replaces
	 * them with the buttons of the newest view.
	 */
	public static Button buttonmodeA1,buttonmodeA2,buttonmodeA3,buttonmodeA4,buttonmodeA5,buttonmodeA6,buttonmodeA7,buttonmodeA8,buttonmodeA9,buttonmodeA10,buttonmodeA11,buttonmodeA12,buttonmodeA13,buttonmodeA14,buttonmodeA15,buttonmodeA16,buttonmodeA17,buttonmodeA18,buttonmodeA19,buttonmodeA20,buttonmodeA21,buttonmodeA22,buttonmodeA23;
	/**
	 * Each string does two jobs: it is the button's caption, and its click handler copies it into
	 * MainActivity.stringMODEBERAPA and textmode. Editing a value here therefore changes both the
	 * caption and the mode name shown in MainActivity.
	 */
	public static String modeA1 = "EXPERIMENT MODE#1",modeA2 = "EXPERIMENT MODE#2",modeA3 = "EXPERIMENT MODE#3",modeA4 = "STABLE MODE",modeA5 ="MID MODE",modeA6="SUPER PING MODE",modeA7 = "EXTREME MODE",modeA8 = "SUPER EXTREME MODE",modeA9 = "STABLE MODE V2",modeA10 = "MID MODE V2",modeA11 = "SUPER PING MODE V2",modeA12 = "EXTREME MODE V2",modeA13 = "SUPER EXTREME MODE V2",modeA14 = "STABLE MODE V3",modeA15 = "MID MODE V3",modeA16 = "SUPER PING MODE V3", modeA17 = "EXTREME MODE V3",modeA18 = "SUPER EXTREME MODE V3",modeA19 = "STABLE MODE OLD",modeA20 = "MID MODE OLD",modeA21 = "SUPER PING MODE OLD",modeA22 = "EXTREME MODE OLD",modeA23 = "SUPER EXTREME MODE OLD";

    /**
     * Returns the inflated view with all 23 buttons labelled and wired. The method has one side
     * effect outside its own view: it makes MainActivity.fragmentlayout visible.
     */
    public View onCreateView( LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState)
    {
		// Passing false for attachToRoot lets the fragment manager add the returned view to the
		// container itself, so the view is not added twice.
		View v =inflater.inflate(R.layout.mode_list,container,false);


		// Each id must exist in R.layout.mode_list. If one is missing, findViewById returns null
		// and the setText call for that button throws a NullPointerException.
		buttonmodeA1 =v.findViewById(R.id.buttonmodeA1);
		buttonmodeA2 =v.findViewById(R.id.buttonmodeA2);
		buttonmodeA3 =v.findViewById(R.id.buttonmodeA3);
		buttonmodeA4 =v.findViewById(R.id.buttonmodeA4);
		buttonmodeA5 =v.findViewById(R.id.buttonmodeA5);
		buttonmodeA6 =v.findViewById(R.id.buttonmodeA6);
		buttonmodeA7 =v.findViewById(R.id.buttonmodeA7);
		buttonmodeA8 =v.findViewById(R.id.buttonmodeA8);
		buttonmodeA9 =v.findViewById(R.id.buttonmodeA9);
		buttonmodeA10 =v.findViewById(R.id.buttonmodeA10);
		buttonmodeA11 =v.findViewById(R.id.buttonmodeA11);
		buttonmodeA12 =v.findViewById(R.id.buttonmodeA12);
		buttonmodeA13 =v.findViewById(R.id.buttonmodeA13);
		buttonmodeA14 =v.findViewById(R.id.buttonmodeA14);
		buttonmodeA15 =v.findViewById(R.id.buttonmodeA15);
		buttonmodeA16 =v.findViewById(R.id.buttonmodeA16);
		buttonmodeA17 =v.findViewById(R.id.buttonmodeA17);
		buttonmodeA18 =v.findViewById(R.id.buttonmodeA18);
		buttonmodeA19 =v.findViewById(R.id.buttonmodeA19);
		buttonmodeA20 =v.findViewById(R.id.buttonmodeA20);
		buttonmodeA21 =v.findViewById(R.id.buttonmodeA21);
		buttonmodeA22 =v.findViewById(R.id.buttonmodeA22);
		buttonmodeA23 =v.findViewById(R.id.buttonmodeA23);

		

		buttonmodeA1.setText(modeA1);
		buttonmodeA2.setText(modeA2);
		buttonmodeA3.setText(modeA3);
		buttonmodeA4.setText(modeA4);
		buttonmodeA5.setText(modeA5);
		buttonmodeA6.setText(modeA6);
		buttonmodeA7.setText(modeA7);
		buttonmodeA8.setText(modeA8);
		buttonmodeA9.setText(modeA9);
		buttonmodeA10.setText(modeA10);
		buttonmodeA11.setText(modeA11);
		buttonmodeA12.setText(modeA12);
		buttonmodeA13.setText(modeA13);
		buttonmodeA14.setText(modeA14);
		buttonmodeA15.setText(modeA15);
		buttonmodeA16.setText(modeA16);
		buttonmodeA17.setText(modeA17);
		buttonmodeA18.setText(modeA18);
		buttonmodeA19.setText(modeA19);
		buttonmodeA20.setText(modeA20);
		buttonmodeA21.setText(modeA21);
		buttonmodeA22.setText(modeA22);
		buttonmodeA23.setText(modeA23);


		// This runs on every view creation. MainActivity.fragmentlayout must already be assigned,
		// or this line throws before any listener is attached.
		MainActivity.fragmentlayout.setVisibility(View.VISIBLE);

		// Of all the buttons, only A1 also sets modeswitch, to 1. A1 to A3 turn automode on, while
		// A4 to A23 turn it off.
		buttonmodeA1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The settings are written before GANTIMODE is called at the end, so anything that
				// call reads from MainActivity sees the newly chosen mode.
				MainActivity.automode=true;
				MainActivity.delayPING=500;
                MainActivity.SPEEDBERAPA=0;
                MainActivity.modeswitch=1;
                MainActivity.stringMODEBERAPA =modeA1;
                MainActivity.textmode.setText(modeA1);
                pilihanMODE =1;
                GANTIMODE();
            }
        });
		buttonmodeA2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivity.automode=true;
				MainActivity.delayPING=500;
				// A2's speed value of 5 is the same as A8's. Its automode flag differs, though, so
				// the two buttons still leave different combined state.
				MainActivity.SPEEDBERAPA=5;
				MainActivity.stringMODEBERAPA=modeA2;
				MainActivity.textmode.setText(modeA2);
				pilihanMODE =2;
				GANTIMODE();
			}
		});
		buttonmodeA3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivity.automode=true;
				MainActivity.delayPING=500;
				MainActivity.SPEEDBERAPA=10;
				MainActivity.stringMODEBERAPA=modeA3;
				MainActivity.textmode.setText(modeA3);
				pilihanMODE =3;
				GANTIMODE();
			}
		});

		buttonmodeA4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// From A4 to A17, SPEEDBERAPA climbs by one per button, from 1 up to 14, with
				// delayPING fixed at 500.
				MainActivity.automode=false;
                MainActivity.delayPING=500;
                MainActivity.SPEEDBERAPA=1;
                MainActivity.stringMODEBERAPA=modeA4;
                MainActivity.textmode.setText(modeA4);
                pilihanMODE =4;
                GANTIMODE();
            }
        });
		buttonmodeA5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MainActivity.automode=false;
				MainActivity.delayPING=500;
				MainActivity.SPEEDBERAPA=2;
				MainActivity.stringMODEBERAPA=modeA5;
				MainActivity.textmode.setText(modeA5);
				pilihanMODE =5;
				GANTIMODE();
			}
		});
		buttonmodeA6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivity.automode=false;
				MainActivity.delayPING=500;
				MainActivity.SPEEDBERAPA=3;
				MainActivity.stringMODEBERAPA=modeA6;
				MainActivity.textmode.setText(modeA6);
				pilihanMODE =6;
				GANTIMODE();
			}
		});
		buttonmodeA7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivity.automode=false;
				MainActivity.delayPING=500;
				MainActivity.SPEEDBERAPA=4;
				MainActivity.stringMODEBERAPA=modeA7;
				MainActivity.textmode.setText(modeA7);
				pilihanMODE =7;
				GANTIMODE();
			}
		});
		buttonmodeA8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivity.automode=false;
				MainActivity.delayPING=500;
				MainActivity.SPEEDBERAPA=5;
				MainActivity.stringMODEBERAPA=modeA8;
				MainActivity.textmode.setText(modeA8);
				pilihanMODE =8;
				GANTIMODE();
			}
		});
		buttonmodeA9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivity.automode=false;
				MainActivity.delayPING=500;
				MainActivity.SPEEDBERAPA=6;
				MainActivity.stringMODEBERAPA=modeA9;
				MainActivity.textmode.setText(modeA9);
				pilihanMODE =9;
				GANTIMODE();
			}
		});
		buttonmodeA10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MainActivity.automode=false;
				MainActivity.delayPING=500;
				MainActivity.SPEEDBERAPA=7;
				MainActivity.stringMODEBERAPA=modeA10;
				MainActivity.textmode.setText(modeA10);
				pilihanMODE =10;
				GANTIMODE();
			}
		});
		buttonmodeA11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MainActivity.automode=false;
				MainActivity.delayPING=500;
				MainActivity.SPEEDBERAPA=8;
				MainActivity.stringMODEBERAPA=modeA11;
				MainActivity.textmode.setText(modeA11);
				// pilihanMODE does not follow the button number here. It starts again at 1: A11 to
				// A20 give 1 to 10, and A21 to A23 all give 10. For example, tapping A11 and
				// tapping A1 both leave pilihanMODE at 1. To tell them apart, read SPEEDBERAPA (8
				// versus 0) or stringMODEBERAPA.
				pilihanMODE =1;
				GANTIMODE();
			}
		});
		buttonmodeA12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MainActivity.automode=false;
				MainActivity.delayPING=500;
				MainActivity.SPEEDBERAPA=9;
				MainActivity.stringMODEBERAPA=modeA12;
				MainActivity.textmode.setText(modeA12);
				pilihanMODE =2;
				GANTIMODE();
			}
		});
		buttonmodeA13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MainActivity.automode=false;
				MainActivity.delayPING=500;
				MainActivity.SPEEDBERAPA=10;
				MainActivity.stringMODEBERAPA=modeA13;
				MainActivity.textmode.setText(modeA13);
				pilihanMODE =3;
				GANTIMODE();
			}
		});
		buttonmodeA14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MainActivity.automode=false;
				MainActivity.delayPING=500;
				MainActivity.SPEEDBERAPA=11;
				MainActivity.stringMODEBERAPA=modeA14;
				MainActivity.textmode.setText(modeA14);
				pilihanMODE =4;
				GANTIMODE();
			}
		});
		buttonmodeA15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MainActivity.automode=false;
				MainActivity.delayPING=500;
				MainActivity.SPEEDBERAPA=12;
				MainActivity.stringMODEBERAPA=modeA15;
				MainActivity.textmode.setText(modeA15);
				pilihanMODE =5;
				GANTIMODE();
			}
		});
		buttonmodeA16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MainActivity.automode=false;
				MainActivity.delayPING=500;
				MainActivity.SPEEDBERAPA=13;
				MainActivity.stringMODEBERAPA=modeA16;
				MainActivity.textmode.setText(modeA16);
				pilihanMODE =6;
				GANTIMODE();
			}
		});
		buttonmodeA17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MainActivity.automode=false;
				MainActivity.delayPING=500;
				MainActivity.SPEEDBERAPA=14;
				MainActivity.stringMODEBERAPA=modeA17;
				MainActivity.textmode.setText(modeA17);
				pilihanMODE =7;
				GANTIMODE();
			}
		});
		buttonmodeA18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MainActivity.automode=false;
				// From A18 onward, delayPING becomes 700 instead of 500. SPEEDBERAPA also jumps to
				// hundreds: 100, 200, 300, 400, then 500 for both A22 and A23.
				MainActivity.delayPING=700;
				MainActivity.SPEEDBERAPA=100;
				MainActivity.stringMODEBERAPA=modeA18;
				MainActivity.textmode.setText(modeA18);
				pilihanMODE =8;
				GANTIMODE();
			}
		});
		buttonmodeA19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MainActivity.automode=false;
				MainActivity.delayPING=700;
				MainActivity.SPEEDBERAPA=200;
				MainActivity.stringMODEBERAPA=modeA19;
				MainActivity.textmode.setText(modeA19);
				pilihanMODE =9;
				GANTIMODE();
			}
		});
		buttonmodeA20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MainActivity.automode=false;
				MainActivity.delayPING=700;
				MainActivity.SPEEDBERAPA=300;
				MainActivity.stringMODEBERAPA=modeA20;
				MainActivity.textmode.setText(modeA20);
				pilihanMODE =10;
				GANTIMODE();
			}
		});
		buttonmodeA21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MainActivity.automode=false;
				MainActivity.delayPING=700;
				MainActivity.SPEEDBERAPA=400;
				MainActivity.stringMODEBERAPA=modeA21;
				MainActivity.textmode.setText(modeA21);
				pilihanMODE =10;
				GANTIMODE();
			}
		});
		buttonmodeA22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MainActivity.automode=false;
				MainActivity.delayPING=700;
				MainActivity.SPEEDBERAPA=500;
				MainActivity.stringMODEBERAPA=modeA22;
				MainActivity.textmode.setText(modeA22);
				pilihanMODE =10;
				GANTIMODE();
			}
		});
		buttonmodeA23.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MainActivity.automode=false;
				MainActivity.delayPING=700;
				// A23 writes the same automode, delayPING, SPEEDBERAPA and pilihanMODE values as
				// A22. Only the label it records differs.
				MainActivity.SPEEDBERAPA=500;
				MainActivity.stringMODEBERAPA=modeA23;
				MainActivity.textmode.setText(modeA23);
				pilihanMODE =10;
				GANTIMODE();
			}
		});
        // Returns the view without attaching it. The button fields stay referenced statically even
        // after the fragment discards this view.
        return v;
	}
	/**
	 * An instance field, so a newly created fragment starts it at 0 until a button is tapped.
	 * Nothing in this class reads it after it is assigned.
	 */
	int pilihanMODE;
	/**
	 * Delegates to the static MainActivity.GANTIMODE, which takes no arguments. The chosen mode
	 * therefore reaches it only through the static fields the click handler has just set.
	 */
	void GANTIMODE() {
		
		MainActivity.GANTIMODE();
	}
}
