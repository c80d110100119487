package unnamed;

// The same null check as CommonUtils, under the name that service clients use.
public class Guards extends CommonUtils {
}
