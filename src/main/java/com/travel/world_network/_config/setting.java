/*
 * Path segments and a phone number used to build page addresses; each segment is appended directly
 * to URL_ROOT, whose trailing slash supplies the separator.
 */
package com.travel.world_network._config;

public interface setting {
    String URL_ROOT = "https://www.tour-booking.example/";

    String TIKET_PESAWAT = "tiket-pesawat";
    String TIKET_KERETA = "tiket-kai";
    String VOUCHER_HOTEL = "voucher-hotel";
    String PAKET_TOUR = "paket-tour";
    String RENTAL_CAR = "rent-car";
    String UMROH = "umroh";
    String PPOB = "ppob";
    String JUAL_PULSA = "jual-pulsa";
    String TIKET_BUS = "tiket-bus-travel-cipaganti-xtrans-bimotrans-daytrans";
    String USAHA = "peluang-usaha";

    String KONTAK = "contact-us";
    String NO_HP = "081200000000";
}
