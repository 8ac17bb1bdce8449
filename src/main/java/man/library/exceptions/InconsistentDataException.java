package man.library.exceptions;

/**
 * used for data consistency error
 */
public class InconsistentDataException extends RuntimeException {
	/**
	 * InconsistentDataException, non paramter constructor
	 * provide a generic error message.
	 */
    public InconsistentDataException() {
        // Used when no detail is available; every such exception carries this same fixed message.
        super("Data in not consistent");
    }
    /**
     * InconsistentDataException, allow to specify an error message
     * @param message a specific error message
     */
    public InconsistentDataException(String message) {
        super(message);
    }
}
