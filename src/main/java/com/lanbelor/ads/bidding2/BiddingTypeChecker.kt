/*
 * Answers fixed integer-set membership questions about platform ids and codes. The static
 * isSupportedType forwards to the single Checker instance created once in Checker's companion. In
 * that instance isBiddable reuses isBidCode but rejects 50001, and isSpecialCode matches only
 * 50025.
 */
package com.lanbelor.ads.bidding2

class BiddingTypeChecker {

    companion object {
        val checker: Checker = Checker.instance

        @JvmStatic
        fun isSupportedType(platformId: Int): Boolean {
            return checker.isSupportedType(platformId)
        }
    }

    class Checker private constructor() {

        companion object {
            val instance = Checker()
        }

        fun isSupportedType(platformId: Int): Boolean {
            return platformId == 6
                    || platformId == 7
                    || platformId == 8
                    || platformId == 9
                    || platformId == 10
        }

        fun isBidCode(code: Int): Boolean {
            return code == 50001
                    || code == 50025
                    || code == 50027
                    || code == 50035
                    || code == 50036
        }

        /**
         * 50001 is inside the isBidCode set, so this early return is the only thing excluding it;
         * for example, 50027 gives true while 50001 gives false.
         */
        fun isBiddable(code: Int): Boolean {
            if (code == 50001) {
                return false
            }
            return isBidCode(code)
        }

        fun isSpecialCode(code: Int): Boolean {
            return code == 50025
        }
    }
}
