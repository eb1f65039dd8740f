// Stand-in for the Oneway SDK's error enum mobi.oneway.export.enums.OnewaySdkError (the code only prints it).
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    LOAD_ERROR
}
