/*
 * Checks whether a string is an acceptable CPF: the library's Cpf check must pass, and the trimmed
 * text must be exactly 11 characters and not one digit repeated.
 */
package com.lanbemex.ventaboletos.utilerias.DocumentHelper;

import org.brazilutils.br.cpfcnpj.Cpf;
import org.brazilutils.validation.ValidationException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CpfValidator {

	private static Logger log = LoggerFactory.getLogger(CpfValidator.class);

	public boolean validate(String mCPF) {
		try {
			mCPF = (mCPF == null) ? "" : mCPF.trim();
			Cpf cpf = new Cpf(mCPF);
			// Formatted input such as "123.456.789-09" is 14 characters long, so it fails here
			// even if the library accepts it.
			if (cpf.isValid() && mCPF.length() == 11 && !mCPF.equals("00000000000") && !mCPF.equals("11111111111")
					&& !mCPF.equals("22222222222") && !mCPF.equals("33333333333") && !mCPF.equals("44444444444")
					&& !mCPF.equals("55555555555") && !mCPF.equals("66666666666") && !mCPF.equals("77777777777")
					&& !mCPF.equals("88888888888") && !mCPF.equals("99999999999")) {
				return true;
			}
			return false;
		} catch (ValidationException e) {
			log.info("---ERRO---\n" + e.getMessage());
			return false;
		}
	}
}
