/*
 * Holds seven string values for one signature record (certificado, content, nroArquivo, data,
 * hora, arqBD and arqSist), each with a plain getter and setter and no checks or defaults.
 */
package br.com.lanbemex.classes;

public class AssinaturaBean {
	private String certificado;
	private String content;
	private String nroArquivo;
	/**
	 * data and hora are kept as separate strings; no date or time format is parsed or checked
	 * here.
	 */
	private String data;
	private String hora;
	private String arqBD;
	private String arqSist;
	public String getCertificado() {
		return certificado;
	}
	public void setCertificado(String certificado) {
		this.certificado = certificado;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getNroArquivo() {
		return nroArquivo;
	}
	public void setNroArquivo(String nroArquivo) {
		this.nroArquivo = nroArquivo;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getHora() {
		return hora;
	}
	public void setHora(String hora) {
		this.hora = hora;
	}
	public String getArqBD() {
		return arqBD;
	}
	public void setArqBD(String arqBD) {
		this.arqBD = arqBD;
	}
	public String getArqSist() {
		return arqSist;
	}
	public void setArqSist(String arqSist) {
		this.arqSist = arqSist;
	}
	
}
