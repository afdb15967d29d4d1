/*
 * Defines the logger contract that PlatformLog calls: flush plus a log call that takes three
 * strings and a LogLevel, whose enum maps each level to a short label and back.
 */
package com.velvetec.platform.logger;

public interface ICoreLogger {
    public enum LogLevel {
        INFO("INFO"),
        WARNING("WARN"),
        ERROR("ERRO"),
        EXCEPTION(""),
        CRITICAL("CRIT");


        private String label;

        LogLevel(String s)
        {
            this.label = s;
        }

        /**
         * Case-insensitive linear scan over values(); an unknown label yields null, so callers
         * must check the result.
         */
        public static LogLevel fromLabel(String label) {
            for(LogLevel item : LogLevel.values()) {
                if (item.getLabel().equalsIgnoreCase(label)) {
                    return item;
                }
            }

            return null;
        }
        
        public final String getLabel() { return this.label; }
    }

    void flush();
    void log(String s, String tag, LogLevel level, String s2);
}
