/*
 * Maps a reciter code to its server number as a plain switch with no state, where several codes
 * share one number and the numbers run from 6 to 13.
 */
package com.belnorex.apps.ahlquran.catalog;

/**
 * The surah audio of each reciter sits on one numbered server: buildUrl puts the number into
 * server<N>.mp3quran.net. The keys are the reciter codes of QuranCatalog.getReciters.
 */
public class ServerLookup {

    /**
     * reciterCode must not be null, since a switch on a null String throws NullPointerException;
     * matching is exact and case-sensitive, so "Afs" is not "afs".
     */
    public static int getServerNumber(String reciterCode) {
        switch (reciterCode) {
            case "abkr":
            case "bsfr":
            case "qtm":
            case "s_bud":
                return 6;
            case "basit":
            case "basit_warsh":
            case "s_gmd":
            case "shur":
                return 7;
            case "a_klb":
            case "afs":
            case "ayyub":
            case "bna_mjwd":
            case "frs_a":
                return 8;
            case "hthfi":
                return 9;
            case "ajm":
            case "minsh":
            case "minsh_mjwd":
                return 10;
            case "a_jbr":
            case "koshi":
            case "mohna":
            case "mrifai":
            case "qari":
            case "sds":
            case "shatri":
            case "yasser":
                return 11;
            case "maher":
            case "tblawi":
                return 12;
            case "aloosi":
            case "basit_mjwd":
            case "husr":
            case "jhn":
                return 13;
            // Any code not listed, including a newly added reciter, gets 8, the same server as the
            // afs group, so a missing entry points at server 8 rather than failing.
            default:
                return 8;
        }
    }
}
