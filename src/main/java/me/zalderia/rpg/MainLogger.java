/*
 * Wraps the Bukkit server logger in static helpers: info text passes straight through, while each
 * warning is framed by dashed lines above and below.
 */
package me.zalderia.rpg;

import java.util.logging.Logger;

import org.bukkit.Bukkit;

public class MainLogger {

    private static Logger logger = Bukkit.getLogger();

    public static void infoMessage(String info) {
        logger.info(info);
    }

    public static void warningMessage(String warning) {

        logger.warning("-------------");
        logger.warning(warning);
        logger.warning("-------------");

    }

}
