/*
 * Reads battery state and turns it into a time estimate and a charge ratio. BatteryInfo copies the
 * sticky battery-changed broadcast. BatteryOther starts from default voltage bounds, overwrites
 * them and fills charge and current figures from the power-supply uevent file, then on Lollipop
 * and later fills fields still at zero from the platform BatteryManager. computeTime scales either
 * the level ratio or the voltage's position between the bounds onto 900 and adds a random per-item
 * delay.
 */
package com.renrafen.lib.systemcleaner.module.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Random;

public class BatteryUtil {
    public static final BatteryInfo getBatteryInfo(Context context) {
        // Registering a null receiver returns the last sticky battery broadcast without
        // subscribing. The result is null when none is available.
        Intent batteryInfoIntent = context.getApplicationContext()
                .registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        return batteryInfoIntent == null ? null : new BatteryInfo(batteryInfoIntent);
    }

    /**
     * Each call builds a new BatteryOther, which reads the uevent file again.
     */
    protected static final BatteryOther getBatteryOther(Context context) {
        return new BatteryOther(context);
    }

    public static Float getChargeRatio(Context context) {
        BatteryUtil.BatteryInfo batteryInfo = getBatteryInfo(context);
        // Level 0 or unreadable data gives -1 rather than 0, and level 45 of scale 100 gives 0.45.
        return batteryInfo != null && batteryInfo.getLevel() > 0 && batteryInfo.getScale() > 0 ?
                (float) batteryInfo.getLevel() / (float) batteryInfo.getScale() : -1.0F;
    }

    protected static long estimateTime(Context context, int s) {
        // Each call reads both sources again, so repeated estimates can differ.
        return computeTime(context, getBatteryInfo(context), getBatteryOther(context), s);
    }

    protected static long computeTime(Context context, BatteryInfo info, BatteryOther other, int s) {
        // Stays -1 when neither branch applies.
        long resultTime = -1L;
        if (info != null && info.getScale() > 0 && info.getLevel() > 0) {
            // Level share of 900: level 50 of scale 100 gives 450.
            resultTime = (900L * (long) info.getLevel()) / (long) info.getScale();
        }

        // Prefer the estimate from the current voltage within the known voltage range
        if (other != null && other.voltageMax > 0 && other.voltageMin > 0 && info !=null && info.getVoltage() != 0) {
            // Below the lower bound the estimate drops to -1, even if the level branch produced a
            // value.
            if (info.getVoltage() < other.voltageMin) {
                resultTime = -1L;
            } else {
                // Linear position between the bounds. With defaults 2860 and 4400, a voltage of
                // 3630 gives 770 * 900 / 1540 = 450. Above the upper bound the result exceeds 900.
                resultTime = (info.getVoltage() - other.voltageMin) * 900L
                        / (other.voltageMax - other.voltageMin);
            }
        }

        // Only positive estimates get the random delay, and -1 passes through unchanged.
        return resultTime > 0L ? resultTime + randomDelay(s) : resultTime;
    }

    /**
     * Seeded from the clock, so the result varies between calls.
     */
    public static long randomDelay(int itemNumber) {
        Random random = new Random(System.currentTimeMillis());
        // nextDouble is already below 1, so the remainder leaves it unchanged and the factor falls
        // in [2, 3). 4 items give 8 to 11.
        double factor = random.nextDouble() % 1.0D + 2.0D;
        return (long) ((double) itemNumber * factor);
    }

    // Makes the current's sign match the charging state and scales micro units down
    private static int normalizeCurrent(boolean charging, int current) {
        if (charging && current < 0) {
            current = -current;
        } else if (!charging && current > 0) {
            current = -current;
        }

        // -1500000 while charging becomes 1500000, then 1500. 800 while not charging becomes -800
        // and stays unscaled.
        return Math.abs(current) > 2000 ? current / 1000 : current;
    }

    /**
     * Battery figures gathered once at construction. Fields start at zero or false except the
     * voltage bounds, and computeTime reads only those bounds.
     */
    public static final class BatteryOther {
        private int voltageMax;
        private int voltageMin;
        private int chargeFull;
        private int currentNow;
        private int currentAvg;
        private int energyCounter;
        private int chargeCounter;
        private boolean charging;

        private BatteryOther(Context context) {
            charging = false;
            // Defaults used unless the uevent file supplies a maximum.
            voltageMax = 4400;
            voltageMin = 2860;

            if (context != null) {
                BatteryUtil.BatteryInfo batteryInfo = getBatteryInfo(context);
                // Status 2 or 5 from the broadcast starts charging as true, and a STATUS line in
                // the file overrides it.
                if (batteryInfo.getStatus() == 2 || batteryInfo.getStatus() == 5) {
                    charging = true;
                }

                BufferedReader reader = null;
                try {
                    // A missing or unreadable file lands in the IOException handler and leaves the
                    // defaults.
                    reader = new BufferedReader(new FileReader("/sys/class/power_supply/battery/uevent"), 8192);

                    readLoop:
                    while (true) {
                        String content;
                        // Skips empty lines, and a null line ends the outer loop.
                        do {
                            if ((content = reader.readLine()) == null) {
                                break readLoop;
                            }
                        } while (TextUtils.isEmpty(content));

                        // Catches errors per line, so a malformed number skips only that line.
                        try {
                            // Each length check makes sure a value follows the prefix. The
                            // substring offsets equal the prefix lengths: 20 for the STATUS
                            // prefix, 32 for the CHARGE_FULL_DESIGN prefix.
                            if (content.startsWith("POWER_SUPPLY_STATUS=") && content.length() > 20) {
                                this.charging = TextUtils.equals(content.substring(20), "Charging");
                            } else if (content.startsWith("POWER_SUPPLY_VOLTAGE_MAX=") && content.length() > 25) {
                                this.voltageMax = Integer.valueOf(content.substring(25)) / 1000;
                            } else if (content.startsWith("POWER_SUPPLY_VOLTAGE_NOW=") && content.length() > 25) {
                                int voltageNow = Integer.valueOf(content.substring(25)) / 1000;
                            } else if (content.startsWith("POWER_SUPPLY_CHARGE_FULL=") && content.length() > 25) {
                                this.chargeFull = Integer.valueOf(content.substring(25));
                            } else if (content.startsWith("POWER_SUPPLY_CHARGE_FULL_DESIGN=") && content.length() > 32) {
                                this.chargeFull = Integer.valueOf(content.substring(32)) / 1000;
                            } else if (content.startsWith("POWER_SUPPLY_CURRENT_NOW=") && content.length() > 25) {
                                this.currentNow = normalizeCurrent(this.charging,
                                        Integer.valueOf(content.substring(25)));
                            } else if (content.startsWith("POWER_SUPPLY_CURRENT_AVG=") && content.length() > 25) {
                                this.currentAvg = normalizeCurrent(this.charging,
                                        Integer.valueOf(content.substring(25)));
                            }
                        } catch (Exception parseException) {
                            parseException.printStackTrace();
                        }
                    }
                } catch (IOException readException) {
                    readException.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException closeException) {
                            closeException.printStackTrace();
                        }
                    }

                }

                // Platform values fill only fields still zero after the file, so file values take
                // priority.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    android.os.BatteryManager batteryManager = (android.os.BatteryManager) context
                            .getSystemService(Context.BATTERY_SERVICE);
                    // Without the service the remaining fallbacks are skipped.
                    if (batteryManager == null) {
                        return;
                    }

                    if (this.currentAvg == 0 && batteryManager.getIntProperty(3) != 0) {
                        this.currentAvg = normalizeCurrent(this.charging, batteryManager.getIntProperty(3));
                    }

                    if (this.currentNow == 0 && batteryManager.getIntProperty(2) != 0) {
                        this.currentNow = normalizeCurrent(this.charging, batteryManager.getIntProperty(2));
                    }

                    if (this.chargeFull == 0 && batteryManager.getIntProperty(1) != 0) {
                        this.chargeFull = normalizeCurrent(this.charging, batteryManager.getIntProperty(1));
                    }

                    if (this.energyCounter == 0 && batteryManager.getIntProperty(5) != 0) {
                        this.energyCounter = batteryManager.getIntProperty(5);
                    }

                    if (this.chargeCounter == 0 && batteryManager.getIntProperty(1) != 0) {
                        this.chargeCounter = batteryManager.getIntProperty(1);
                    }
                }
            }
        }
    }

    /**
     * Snapshot of the battery broadcast extras, each set to its default when missing.
     */
    public static final class BatteryInfo {
        private int status;
        private int level;
        private int scale;
        private int voltage;
        private int temperature;

        public int getLevel() {
            return this.level;
        }

        public int getScale() {
            return this.scale;
        }

        public int getStatus() {
            return this.status;
        }

        public double getTemperature() {
            // Stored in tenths of a degree: 315 gives 31.5.
            return (double) this.temperature / 10.0D;
        }

        public int getVoltage() {
            return this.voltage;
        }

        private BatteryInfo(Intent intent) {
            // getBatteryInfo checks for null first, so it never reaches this throw.
            if (intent == null) {
                throw new NullPointerException("获取到的电池Intent 信息为空");
            } else {
                this.status = intent.getIntExtra("status", 0);
                int health = intent.getIntExtra("health", 1);
                boolean present = intent.getBooleanExtra("present", false);
                this.level = intent.getIntExtra("level", 0);
                this.scale = intent.getIntExtra("scale", 0);
                int plugged = intent.getIntExtra("plugged", 0);
                this.voltage = intent.getIntExtra("voltage", 0);
                this.temperature = intent.getIntExtra("temperature", 0);
                String technology = intent.getStringExtra("technology");
            }
        }
    }
}
