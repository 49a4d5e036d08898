/*
 * Holds shared static tables: three int codes, two string keys, and arrays of drawable resource
 * ids for backgrounds, filters and frame layouts grouped by a sublayout number. None of the fields
 * are final, so any code can reassign them.
 */
package com.example.constant;

import com.norvedex.groupphoto.R;

public class Constant {

	/**
	 * The three codes are 1, 2 and 3, so they can be told apart.
	 */
	public static  int Backgroud=1;
	public static int Filter=2;
	public static int Layout=3;




    /**
     * Each key's string value is the same as its field name.
     */
    public static String maingridpostion="maingridpostion";

    public static String subgridpostion="subgridpostion";


    /**
     * The entries are not in name order: index 2 is b4 and index 3 is b3.
     */
    public static int[] background={R.drawable.b1,R.drawable.b2,R.drawable.b4,R.drawable.b3,};

    /**
     * There are 15 entries, and b4 appears at several positions. MasterFilterActivity2 maps only
     * positions 0 to 12 to a filter style.
     */
    public static int[] filter={R.drawable.b1,
            R.drawable.b2,
            R.drawable.b3,
            R.drawable.b7,
            R.drawable.b4,
            R.drawable.b4,
            R.drawable.b4,
            R.drawable.b4,
            R.drawable.b5,
            R.drawable.b6,
            R.drawable.b8,
            R.drawable.b9,
            R.drawable.b4,
            R.drawable.b4,
            R.drawable.b4,


    };

    /**
     * The number in each array's name does not give its length: sublayout_4 holds six frames and
     * sublayout_6 holds eight, with frame_38 at both index 1 and index 7.
     */
    public static int[] sublayout_2={R.drawable.frame_2_unpresed,R.drawable.frame_8_unpresed};

    public static int[] sublayout_3={R.drawable.frame_13_unpresed,R.drawable.frame_14_unpresed,R.drawable.frame_15_unpresed};

    public static int[] sublayout_4 = {R.drawable.frame_16_unpresed, R.drawable.frame_17_unpresed
            ,R.drawable.frame_4_unpresed,R.drawable.frame_22_unpresed,R.drawable.frame_23_unpresed
                    ,R.drawable.frame_24_unpresed,
    };

    public static int[] sublayout_5 = {R.drawable.frame_5_unpresed, R.drawable.frame_35_unpresed
            ,R.drawable.frame_30_unpresed,R.drawable.frame_31_unpresed,R.drawable.frame_36_unpresed
            ,R.drawable.frame_37_unpresed,
    };

    public static int[] sublayout_6 = {R.drawable.frame_6_unpresed, R.drawable.frame_38_unpresed
            ,R.drawable.frame_39_unpresed,R.drawable.frame_40_unpresed,R.drawable.frame_41_unpresed
            ,R.drawable.frame_43_unpresed,R.drawable.frame_44_unpresed,R.drawable.frame_38_unpresed,
    };

    public static int[] sublayout_7 = {R.drawable.frame_46_unpresed, R.drawable.frame_53_unpresed
            ,R.drawable.frame_48_unpresed,
    };

}
