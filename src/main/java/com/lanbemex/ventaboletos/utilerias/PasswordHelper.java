/*
 * Holds a single shared instance that issues a random 8-character code and later checks candidates
 * against it, with validity bounded by a time computed from DateUtil.somarMinutos and MM_MAX at
 * generation; validation before any generation always fails.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.security.SecureRandom;
import java.util.Date;
import java.util.Random;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PasswordHelper {
	private static Logger log = LoggerFactory.getLogger(PasswordHelper.class);
	private static PasswordHelper instance;
	private final int MM_MAX = 10;
	private String password = "";
	private Date passwordCreated;

	public static PasswordHelper getInstance() {
		if (instance == null) {
			instance = new PasswordHelper();
		}
		return instance;
	}

	public String generateRandomPassword() {

		int size = 8;
		String capLetter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		// Digits appear twice, so of 46 characters each digit has chance 2/46 and each letter
		// 1/46.
		String numbers = "01234567890123456789";
		String finalString = capLetter + numbers;
		Random random = new SecureRandom();
		char[] charPassword = new char[size];
		for (int i = 0; i < size; i++) {
			charPassword[i] = finalString.charAt(random.nextInt(finalString
					.length()));
		}
		password = String.valueOf(charPassword);
		passwordCreated = DateUtil.somarMinutos(new Date(), MM_MAX);
		log.info("Gerada Senha de InstalÃ§Ã£o Valida atÃ©: "
				+ passwordCreated.toString());
		return password;
	}

	public boolean isValidPassword(String myPassword) {
		// Returns false for blank input or when no code exists yet, since password starts as "".
		return !StringUtils.isBlank(myPassword)
				&& !StringUtils.isBlank(password)
				&& password.equals(myPassword)
				&& (DateUtil.compareDate(new Date(), passwordCreated) < 0);
	}
}
