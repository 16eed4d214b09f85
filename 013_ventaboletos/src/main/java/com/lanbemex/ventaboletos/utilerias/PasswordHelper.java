/*
 * Issues an eight-character installation password from one shared instance and accepts it only
 * until ten minutes after it was made. Each new generation replaces the previous password and
 * deadline, so only the latest one validates.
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

		int size = 8; // Length of password
		String capLetter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"; // Letters to be in Password
		// Digits are listed twice, making each digit twice as likely as each letter: 20 of the 46
		// positions.
		String numbers = "01234567890123456789"; // Will be included in Password
		String finalString = capLetter + numbers;

		Random random = new SecureRandom();
		char[] charPassword = new char[size];

		for (int i = 0; i < size; i++) {
			// Picking a random character from finalString declared above.
			charPassword[i] = finalString.charAt(random.nextInt(finalString.length()));
		}

		password = String.valueOf(charPassword);
		// Holds the expiry instant, now plus MM_MAX minutes.
		passwordCreated = DateUtil.somarMinutos(new Date(), MM_MAX);
		log.info("Gerada Senha de Instalação Valida até: "+passwordCreated.toString());
		return password;
	}
	
	/**
	 * False before any generation because password starts empty; otherwise needs an exact match
	 * and compareDate(now, deadline) below zero.
	 */
	public boolean isValidPassword(String myPassword){
		return !StringUtils.isBlank(myPassword) && !StringUtils.isBlank(password) && password.equals(myPassword) &&
				DateUtil.compareDate(new Date(), passwordCreated) < 0;
	}
}
