/*
 * Holds the check state of one day and turns its five flags into a display colour through getCor.
 * The day number is the identity: equals, hashCode and compareTo look only at dia. Sorting a list
 * of these therefore orders them by day, and two objects with the same day count as one set entry
 * whatever their other fields hold. Every flag starts as FALSE rather than null, but the setters
 * accept null and getCor treats null like false.
 */
package com.lanbemex.ventaboletos.vo.comissao;

import com.lanbemex.ventaboletos.enums.comissao.CoresConferencia;

import java.util.Date;

public class DiaConferenciaComissaoVO implements Comparable<DiaConferenciaComissaoVO> {

	/**
	 * Day number used for identity and ordering. compareTo unboxes it on both sides, so it must be
	 * non-null on every instance that gets sorted.
	 */
	private Integer dia;
	
	private Date data;
	
	private Long conferenciaId;
	
	private Boolean indboletogerado = Boolean.FALSE;
	
	private Boolean indconferido = Boolean.FALSE;
	
	private Boolean indpendencia = Boolean.FALSE;
	
	private Boolean indsemmovimento = Boolean.FALSE;
	
	private Boolean indmaloterecebido = Boolean.FALSE;
	
	public DiaConferenciaComissaoVO() {
		super();
	}
	
	public DiaConferenciaComissaoVO(Integer dia) {
		this();
		
		this.dia = dia;
	}

	public Integer getDia() {
		return dia;
	}

	public void setDia(Integer dia) {
		this.dia = dia;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only dia feeds the hash, matching equals, so objects for the same day hash alike.
		result = prime * result + ((dia == null) ? 0 : dia.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		DiaConferenciaComissaoVO other = (DiaConferenciaComissaoVO) obj;
		if (dia == null) {
			if (other.dia != null)
				return false;
		} else if (!dia.equals(other.dia))
			return false;
		return true;
	}

	@Override
	public int compareTo(DiaConferenciaComissaoVO o) {
		return this.getDia().compareTo(o.getDia());
	}
	
	/**
	 * The checks run in order and each later match overwrites the earlier colour, so indconferido
	 * outranks indmaloterecebido, which outranks indsemmovimento. Example: semmovimento true,
	 * maloterecebido true and conferido false gives BRANCO first, then VERMELHO. The same day with
	 * conferido true and boletogerado false ends LARANJA. With every flag false the result is
	 * PRETO.
	 */
	public CoresConferencia getCor(){
		CoresConferencia cor = CoresConferencia.BRANCO;
		
		// BRANCO: DIA SEM MOVIMENTO
		if(this.getIndsemmovimento() != null && this.getIndsemmovimento()){
			cor = CoresConferencia.BRANCO;
		}
		
		// PRETO: MALOTE NÃO RECEBIDO
		if((this.getIndsemmovimento() == null || !this.getIndsemmovimento()) && (this.getIndmaloterecebido() == null || !this.getIndmaloterecebido())){
			cor = CoresConferencia.PRETO;
		}
		
		// VERMELHO: MALOTE RECEBIDO, MAS NÃO CONFERIDO
		if(this.getIndmaloterecebido() != null && this.getIndmaloterecebido() && (this.getIndconferido() == null || !this.getIndconferido())){
			cor = CoresConferencia.VERMELHO;
		}
		
		// DEFINIÇÃO DAS CORES PARA MALOTES CONFERIDOS
		if(this.getIndconferido() != null && this.getIndconferido()){
			// AZUL: BOLETO GERADO, SEM PENDENCIA
			if((this.getIndboletogerado() != null && this.getIndboletogerado())){
				cor = CoresConferencia.AZUL;
				
				// AMARELO: COM PENDENCIA
				if((this.getIndpendencia() != null && this.getIndpendencia())){
					cor = CoresConferencia.AMARELO;
				}
			}
			// LARANJA: CONFERIDO, MAS BOLETO NÃO GERADO
			else if((this.getIndboletogerado() == null || !this.getIndboletogerado())){
				cor = CoresConferencia.LARANJA;
			}
		}
		
		return cor;
	}

	public Boolean getIndboletogerado() {
		return indboletogerado;
	}

	public void setIndboletogerado(Boolean indboletogerado) {
		this.indboletogerado = indboletogerado;
	}

	public Boolean getIndconferido() {
		return indconferido;
	}

	public void setIndconferido(Boolean indconferido) {
		this.indconferido = indconferido;
	}

	public Boolean getIndpendencia() {
		return indpendencia;
	}

	public void setIndpendencia(Boolean indpendencia) {
		this.indpendencia = indpendencia;
	}

	public Boolean getIndsemmovimento() {
		return indsemmovimento;
	}

	public void setIndsemmovimento(Boolean indsemmovimento) {
		this.indsemmovimento = indsemmovimento;
	}

	public Boolean getIndmaloterecebido() {
		return indmaloterecebido;
	}

	public void setIndmaloterecebido(Boolean indmaloterecebido) {
		this.indmaloterecebido = indmaloterecebido;
	}

	public Long getConferenciaId() {
		return conferenciaId;
	}

	public void setConferenciaId(Long conferenciaId) {
		this.conferenciaId = conferenciaId;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}
}
