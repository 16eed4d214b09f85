package com.lanbemex.ventaboletos.vo.esquemaoperacional;

/**
 * One line of the run generation log shown after a scheme is saved ("Geração de corrida via
 * Conf."): what was done for a date, its status text and its status code ("OK" or "ERRO").
 */
public class TarefaGeracaoCorridaVO {

	private String tarefa;
	private String status;
	private String codStatus;

	/**
	 * All three fields are fixed at construction and have no setters, so a log line cannot change
	 * once built.
	 */
	public TarefaGeracaoCorridaVO(String tarefa, String status, String codStatus) {
		this.tarefa = tarefa;
		this.status = status;
		this.codStatus = codStatus;
	}

	public String getTarefa() {
		return tarefa;
	}

	public String getStatus() {
		return status;
	}

	public String getCodStatus() {
		return codStatus;
	}
}
