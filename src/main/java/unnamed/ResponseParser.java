package unnamed;

/** Reads the text of a web-service answer. */
final class ResponseParser
{
	static String parse(String answer)
	{
		// Null stays null. Otherwise leading and trailing whitespace, line ends included, is
		// removed.
		return answer == null ? null : answer.trim();
	}
}
