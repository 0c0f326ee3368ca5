/*
 * Each array has one entry per registration choice, and index i of both arrays describes the same
 * choice.
 */
package unnamed;

/** Texts of the registration screen. */
final class GlobalStrings
{
	static String[] registrationLabels = {"Create An Account for free","Login with Facebook","Remind later"};
	static String[] registrationSubtitles = {"New to Nuvora? Sign up!","or Sign-in using Facebook account"," "};
}
