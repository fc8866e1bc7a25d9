package com.renmevo;

/** The notification service's pinger, which samples one ping a second; it is never cancelled. */
public class PingCek extends Ping {
}
