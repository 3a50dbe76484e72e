package com.melvenex.canteen.okhttp.station;

/**
 * What a chain of HttpStations hands from one station to the next. No station of the app carries
 * anything yet, so it holds nothing.
 */
public class OkHttpStationCargo {
}
