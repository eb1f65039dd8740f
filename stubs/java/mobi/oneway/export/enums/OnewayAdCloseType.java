// Stand-in for the Oneway SDK's close-reason enum mobi.oneway.export.enums.OnewayAdCloseType (the code only
// prints it).
package mobi.oneway.export.enums;

public enum OnewayAdCloseType {
    COMPLETED
}
