/*
 * Data holder for a report on one dataCaixa and agencia: credit and debit movements, credit and
 * debit documents, and four lists of ResumoMD rows, each paired with a total kept as a String. No
 * total is computed here. Whoever fills the report must set each subtotal and total to match its
 * list, because changing a list leaves them untouched. Every list starts empty rather than null,
 * so a report that is never filled still returns empty lists from its getters.
 */
package com.lanbemex.ventaboletos.transporte.md;

import java.util.ArrayList;
import java.util.List;

public class RelatorioMD {

	private String dataCaixa;	
	private String agencia;		
	/**
	 * Starts with capacity zero but grows like any ArrayList on add, so the contents are the same
	 * as with the default capacity.
	 */
	private List<MovimentoDiarioCreditoDebito> listaCredito = new ArrayList<MovimentoDiarioCreditoDebito>(0); 
	private String subtotalCredito;
	private List<MovimentoDiarioCreditoDebito> listaDebito = new ArrayList<MovimentoDiarioCreditoDebito>(0); 
	private String subtotalDebito;
	private String total;
	
	/**
	 * Documents are kept apart from the movement lists above and have no subtotal field of their
	 * own in this class.
	 */
	private List<DocumentoCreditoDebito> listaDocumentoCredito = new ArrayList<DocumentoCreditoDebito>();
	private List<DocumentoCreditoDebito> listaDocumentoDebito = new ArrayList<DocumentoCreditoDebito>();
	
	/**
	 * Each summary list has its own String total directly below it. The four pairs are
	 * independent, and none of them feeds the overall total field.
	 */
	private List<ResumoMD> listaResumoECF = new ArrayList<ResumoMD>();
	private String totalECF;
	
	private List<ResumoMD> listaResumoBPe = new ArrayList<ResumoMD>();
	private String totalBPe;
	
	private List<ResumoMD> listaCanceladosBPe = new ArrayList<ResumoMD>();
	private String totalCanceladosBPe;
	
	private List<ResumoMD> listaPassagensManuais = new ArrayList<ResumoMD>();
	private String totalPassagensManuais;
	
	/**
	 * Stored as given; nothing here generates or checks the code.
	 */
	private String barCode;

	public String getDataCaixa() {
		return dataCaixa;
	}

	public void setDataCaixa(String dataCaixa) {
		this.dataCaixa = dataCaixa;
	}

	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	/**
	 * Returns the stored list itself, so adding to the result changes this report's contents.
	 */
	public List<MovimentoDiarioCreditoDebito> getListaCredito() {
		return listaCredito;
	}

	/**
	 * Keeps the caller's reference instead of copying it, so later changes to the passed list show
	 * here. Passing null replaces the empty default, and later calls to the getter then return
	 * null.
	 */
	public void setListaCredito(List<MovimentoDiarioCreditoDebito> listaCredito) {
		this.listaCredito = listaCredito;
	}

	public String getSubtotalCredito() {
		return subtotalCredito;
	}

	public void setSubtotalCredito(String subtotalCredito) {
		this.subtotalCredito = subtotalCredito;
	}

	public List<MovimentoDiarioCreditoDebito> getListaDebito() {
		return listaDebito;
	}

	public void setListaDebito(List<MovimentoDiarioCreditoDebito> listaDebito) {
		this.listaDebito = listaDebito;
	}

	public String getSubtotalDebito() {
		return subtotalDebito;
	}

	public void setSubtotalDebito(String subtotalDebito) {
		this.subtotalDebito = subtotalDebito;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<DocumentoCreditoDebito> getListaDocumentoCredito() {
		return listaDocumentoCredito;
	}

	public void setListaDocumentoCredito(List<DocumentoCreditoDebito> listaDocumentoCredito) {
		this.listaDocumentoCredito = listaDocumentoCredito;
	}

	public List<DocumentoCreditoDebito> getListaDocumentoDebito() {
		return listaDocumentoDebito;
	}

	public void setListaDocumentoDebito(List<DocumentoCreditoDebito> listaDocumentoDebito) {
		this.listaDocumentoDebito = listaDocumentoDebito;
	}

	public List<ResumoMD> getListaResumoECF() {
		return listaResumoECF;
	}

	public void setListaResumoECF(List<ResumoMD> listaResumoECF) {
		this.listaResumoECF = listaResumoECF;
	}

	public String getTotalECF() {
		return totalECF;
	}

	public void setTotalECF(String totalECF) {
		this.totalECF = totalECF;
	}

	public List<ResumoMD> getListaResumoBPe() {
		return listaResumoBPe;
	}

	public void setListaResumoBPe(List<ResumoMD> listaResumoBPe) {
		this.listaResumoBPe = listaResumoBPe;
	}

	public String getTotalBPe() {
		return totalBPe;
	}

	public void setTotalBPe(String totalBPe) {
		this.totalBPe = totalBPe;
	}

	public List<ResumoMD> getListaCanceladosBPe() {
		return listaCanceladosBPe;
	}

	public void setListaCanceladosBPe(List<ResumoMD> listaCanceladosBPe) {
		this.listaCanceladosBPe = listaCanceladosBPe;
	}

	public String getTotalCanceladosBPe() {
		return totalCanceladosBPe;
	}

	public void setTotalCanceladosBPe(String totalCanceladosBPe) {
		this.totalCanceladosBPe = totalCanceladosBPe;
	}

	public List<ResumoMD> getListaPassagensManuais() {
		return listaPassagensManuais;
	}

	public void setListaPassagensManuais(List<ResumoMD> listaPassagensManuais) {
		this.listaPassagensManuais = listaPassagensManuais;
	}

	public String getTotalPassagensManuais() {
		return totalPassagensManuais;
	}

	public void setTotalPassagensManuais(String totalPassagensManuais) {
		this.totalPassagensManuais = totalPassagensManuais;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	
	
}
