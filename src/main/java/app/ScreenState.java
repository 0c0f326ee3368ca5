/*
 * Shared static tables and the current screen mode read by the screens. They cover code strings
 * for each section, the titles and label arrays passed to the pose pages, and integer mode ids.
 * currentMode starts at 0, which matches none of the ids, until the MenuScreen constructor sets it
 * to modeMenu. MenuScreen compares it against these ids to decide what to paint and whether keys
 * act.
 */
package app;

public final class ScreenState {
    
    public  static final String[] beforeWorkPoseIds = new String[]{"00","01","02","03","04"};
    
    public  static final String[] beforeWorkCodes = new String[]{"10","11","12"};
    
    public  static final String[] duringWorkCodes = new String[]{"20","21"};
    public  static final String[] duringWorkCodesAlt = new String[]{"20","21","22"};
    
    public  static final String[] afterWorkCodes = new String[]{"10","11","12","13","14","15"}; 
    
    public  static String[] placeholders = new String[]{"ab","cd"};
    
    
    /**
     * CursorState draws one bar per entry, so the length of this array sets how many sections the
     * list shows.
     */
    public  static final String[] sectionTitles = new String[]{"What is Yoga","Before Work","During Work","After Work"};
    public  static final String[] poseNames = new String[]{"Lotus","Cat","Fish"};
    public  static final String[] poseLabels = new String[]{"Pose","Pose","Pose"};
    public  static final String[] yogaForLabels = new String[]{"Yoga For","Yoga For","Yoga For"};
    public  static final String[] bodyParts = new String[]{"Shoulders","Neck","Back"};
    public  static final String[] yogaNames = new String[]{"Plough","Resolve","Double Leg"};
    public  static final String[] triangleLabels = new String[]{"Pose","Triangle","Raise"};
    
    // current screen mode
    public static int
    	currentMode	 = 0;
    /**
     * Each mode id is distinct. MenuScreen sets currentMode to modeMenu in its constructor and to
     * modeSelect when Start is chosen.
     */
    public static int
    	modeMenu	 = 1;
    public static int
    	modeSelect	 = 2;
    public static int
    	modeWhatIsYoga	 = 3;
    public static int
    	modeBeforeWork	 = 4;
    public static int
    	modeDuringWork	 = 5;
    public static int
    	modeAfterWork	 = 6;
    /**
     * The numbered modes are the pose texts: 10 to 12 of Before Work, 13 to 15 of During Work
     * and 16 to 18 of After Work. Nothing sets 7 to 9.
     */
    public static int
    	mode7	 = 7;
    public static int
    	mode8	 = 8;
    public static int
    	mode9	 = 9;
    public static int
    	mode10	 = 10;
    public static int
    	mode11	 = 11;
    public static int
    	mode12	 = 12;
    public static int
    	mode13	 = 13;
    public static int
    	mode14	 = 14;
    public static int
    	mode15	 = 15;
    public static int
    	mode16	 = 16;
    public static int
    	mode17	 = 17;
    public static int
    	mode18	 = 18;
}
