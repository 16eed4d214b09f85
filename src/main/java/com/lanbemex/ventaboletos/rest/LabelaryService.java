/*
 * Renders label text to a PNG image by posting it to a remote label-rendering service. It returns
 * the response stream, or null on any failure, through a lazily created singleton.
 */
package com.lanbemex.ventaboletos.rest;

import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.Unirest;

import java.io.InputStream;

import org.apache.log4j.Logger;

public class LabelaryService {

	private static final Logger log = Logger.getLogger(LabelaryService.class);

	private static LabelaryService instance;
		
	private String URL = "http://api.labelary.com/v1/printers";

	private LabelaryService() {
	}

	public static synchronized LabelaryService getInstance() {
		if (instance == null) {
			instance = new LabelaryService();
		}
		return instance;
	}

	public InputStream retornarImagem(String texto) {
		try {
			// Sets global Unirest timeouts; zero means the underlying Apache client waits without
			// limit.
			Unirest.setTimeouts(0, 0);
			HttpResponse<InputStream> response = Unirest
					.post(URL +"/8dpmm/labels/4x6/0/>label.png?")
					.header("Content-Type", "application/x-www-form-urlencoded")
					.body(texto)
					.asObject(InputStream.class);

			if (response != null) {
				if (response.getStatus() == 200 || response.getStatus() == 201) {
					return response.getBody();
				}
			}

			// The exception is caught just below and logged, so callers see only null.
			throw new Exception("erro ao enviar requisicao labelary " + response.getStatusText());

		} catch (Exception e) {
			log.error("erro ao enviar requisicao ", e);
		}
		return null;
	}
}
