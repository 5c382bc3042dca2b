package ad.support;

/** The short log name the feed loader uses; the same helper as Logger2. */
public class SdkLogger extends Logger2 {
}
