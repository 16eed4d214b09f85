/*
 * Stand-in for org.brazilutils.validation.ValidationException of the BrazilUtils library, which no
 * registry serves. Only the members the project calls are here.
 */
package org.brazilutils.validation;

/**
 * A document number that cannot even be read (wrong length or characters).
 */
public class ValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ValidationException(String message) {
		super(message);
	}

}
