package executor;

/**
 * Power mode requested for an executor.
 */
public enum PowerMode {
    /**
     * For operations which require as little CPU as possible
     */
    LOW_POWER,
    /**
     * For requests which require high CPU
     */
    HIGH_SPEED

}
