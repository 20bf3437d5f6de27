/*
 * Fixed set of emoji, each holding a Unicode code point, and fromName turns a stored constant name
 * back into an emoji with a fallback.
 */
package app.model;

import app.misc.AppVariant;

public enum Emoji {
  SMILING(0x1F604),
  HALO(0x1F607),
  SUNGLASSES(0x1F60E),
  POOP(0x1F4A9),
  THUMBS_UP(0x1F44D),
  MONKEY(0x1F648),

  SUN(0x2600),
  FIRE(0x1F525),
  RACING_CAR(0x1F3CE),
  SIREN(0x1F6A8),

  AUTOMOBILE(0x1F697),
  POLICE_CAR(0x1F693),
  PARTY_POPPER(0x1F389),
  BICEPS(0x1F4AA),
  OK_HAND(0x1F44C),

  CRYSTAL_BALL(0x1F52E),
  UNICORN(0x1F984);


  /**
   * Reading this field directly skips the seasonal swap that getCodePoint applies.
   */
  public int codePoint;

  Emoji(int codePoint) {
    this.codePoint = codePoint;
  }

  public int getCodePoint() {
    // While AppVariant reports the December period, SMILING returns a different code point; every
    // other emoji, and SMILING at other times, returns its own.
    if(this == SMILING && AppVariant.isInDecemberPeriod()) {
      return 0x1F385;
    }
    return codePoint;
  }

    /**
     * valueOf throws on null and on any name that isn't an exact, case-sensitive constant name;
     * both give SMILING.
     */
    public static Emoji fromName(String tripEmoji) {
        try {
            return Emoji.valueOf(tripEmoji);
        } catch (Exception ex) {
            return SMILING;
        }
    }
}
