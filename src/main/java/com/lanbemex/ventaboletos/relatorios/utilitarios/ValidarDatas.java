/*
 * Treats two ZK Datebox fields as the start and end of a period and answers which ends are empty,
 * whether the start falls after the end, and whether both ends share a month or a year. Each
 * validar method runs one of these checks and, when the problem is found, shows an information
 * message through MensagensUtils and returns true, so the caller can stop. Emptiness is read live
 * from the Datebox on every call. Month and year, however, come from Calendar copies taken once in
 * the constructor.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;

import java.util.Calendar;

import org.zkoss.zul.Datebox;

public class ValidarDatas {

	private Datebox dataInicial;
	private Datebox dataFinal;
	/**
	 * Each Calendar stays null when its Datebox was empty at construction, and it does not follow
	 * later edits to the Datebox.
	 */
	private Calendar calendarDataInicial;
	private Calendar calendarDataFinal;

	public ValidarDatas(Datebox dataInicial, Datebox dataFinal) {
		this.dataInicial = dataInicial;
		this.dataFinal = dataFinal;
		inicializaCalendar(dataInicial, dataFinal);
	}

	private void inicializaCalendar(Datebox dataInicial, Datebox dataFinal) {
		if (dataInicial.getValue() != null) {
			calendarDataInicial = Calendar.getInstance();
			calendarDataInicial.setTime(dataInicial.getValue());
		}
		if (dataFinal.getValue() != null) {
			calendarDataFinal = Calendar.getInstance();
			calendarDataFinal.setTime(dataFinal.getValue());
		}
	}

	public boolean isPeriodoNaoInformado() {
		return isPeriodoInicialNaoInformado() && isPeriodoFinalNaoInformado();
	}

	/**
	 * True when exactly one end is filled, for example a start with no end. It is false when both
	 * ends are filled or both are empty.
	 */
	public boolean isPeriodoParcialmenteInformado() {
		return (!isPeriodoInicialNaoInformado() && isPeriodoFinalNaoInformado()) 
				|| (isPeriodoInicialNaoInformado() && !isPeriodoFinalNaoInformado());
	}

	public boolean isPeriodoFinalNaoInformado() {
		return dataFinal.getValue() == null;
	}

	public boolean isPeriodoInicialNaoInformado() {
		return dataInicial.getValue() == null;
	}
	
	/**
	 * Requires both dates to be filled, since a null value throws NullPointerException. Equal
	 * dates return false.
	 */
	public boolean possuiDataInicioMaiorQueTermino() {
		return dataInicial.getValue().after(dataFinal.getValue());
	}		

	/**
	 * The year check runs first, so January of two different years returns false. Both Calendars
	 * must be non-null, which holds only if both dates were filled at construction.
	 */
	public boolean isMesmoMes() {
		return isMesmoAno() 
				&& calendarDataInicial.get(Calendar.MONTH) == calendarDataFinal.get(Calendar.MONTH);
	}

	public boolean isMesmoAno() {
		return calendarDataInicial.get(Calendar.YEAR) == calendarDataFinal
				.get(Calendar.YEAR);
	}
	
	/**
	 * Returning true means the message was shown and the period is missing.
	 */
	public boolean validarPeriodoNaoInformado (String labelMensagem, String tituloMenssagem) {
		if (this.isPeriodoNaoInformado()) {
			MensagensUtils.showMessageInformation(labelMensagem, tituloMenssagem);
			return true;
		}		
		return false;
	}
	
	public boolean validarPeriodoInicialNaoInformado (String labelMensagem, String tituloMenssagem) {
		if (isPeriodoInicialNaoInformado()) {
			MensagensUtils.showMessageInformation(labelMensagem, tituloMenssagem);
			return true;
		}		
		return false;
	}
	
	public boolean validarPeriodoFinalNaoInformado (String labelMensagem, String tituloMenssagem) {
		if (isPeriodoFinalNaoInformado()) {
			MensagensUtils.showMessageInformation(labelMensagem, tituloMenssagem);
			return true;
		}		
		return false;
	}		
	
	public boolean validarDataInicioMaiorQueTermino(String labelMensagem, String tituloMenssagem) {			
		if (possuiDataInicioMaiorQueTermino()) {
			MensagensUtils.showMessageInformation(labelMensagem, tituloMenssagem);
			return true;
		}
		return false;
	}

}
