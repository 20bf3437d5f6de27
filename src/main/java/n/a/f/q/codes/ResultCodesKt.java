/*
 * Maps a type value of 0, 1 or anything else to fixed integer codes, each method using its own
 * three-way table.
 */
package n.a.f.q.codes;

public final class ResultCodesKt {
    static {
        new ResultCodesKt();
    }

    public static final int mapTypeA(int type) {
        // Only 1 gives 2, while 0 and every other value give 1.
        return (type != 0 && type == 1) ? 2 : 1;
    }

    public static final int mapTypeB(int type) {
        // 0 gives 3, 1 gives 4, any other value gives 5.
        return type != 0 ? type != 1 ? 5 : 4 : 3;
    }

    public static final int mapTypeC(int type) {
        // 0 gives 8, 1 gives 9, any other value gives 11.
        return type != 0 ? type != 1 ? 11 : 9 : 8;
    }
}
