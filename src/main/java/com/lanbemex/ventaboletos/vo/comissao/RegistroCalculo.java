/*
 * Holds the result of one commission calculation for a sales outlet: separate BigDecimal amounts
 * for each commission source, royaties, retidoISS and descontos, the itemised ComissaoDesconto and
 * ComissaoReceita lists, and the outlet's name and number. Beyond accessors and toString it has no
 * logic, and every field starts null. Nothing here keeps descontos in step with lsDescontos, or
 * any amount in step with the lists, so whoever fills the object must set each value.
 */
package com.lanbemex.ventaboletos.vo.comissao;

import java.math.BigDecimal;
import java.util.List;

public class RegistroCalculo {
	
	/**
	 * Set on its own; this class does not sum the other commission fields into it.
	 */
	private BigDecimal comissaoPagar;
	private BigDecimal comissaoBPR;
	private BigDecimal comissaoSeguro;
	private BigDecimal comissaoSegOpcional;
	private BigDecimal comissaoExcessoBagagem;
	private BigDecimal comissaoEntregaPassagem;
	private BigDecimal comissaoOutros;
	private BigDecimal comissaoBonificaoMetas;
	private BigDecimal royaties;
	private BigDecimal retidoISS;
	private BigDecimal descontos;
	/**
	 * Both lists are held by reference: the getters hand back the same instance, so changes made
	 * through them alter this record.
	 */
	private List<ComissaoDesconto> lsDescontos;
	private List<ComissaoReceita> lsReceitas;
	/**
	 * Name and number are copied in by the caller; nothing here links them to an outlet id.
	 */
	private String nombpuntoventa;
	private String numPuntoVenta;

	public BigDecimal getComissaoPagar() {
		return comissaoPagar;
	}

	public void setComissaoPagar(BigDecimal comissaoPagar) {
		this.comissaoPagar = comissaoPagar;
	}

	public BigDecimal getComissaoBPR() {
		return comissaoBPR;
	}

	public void setComissaoBPR(BigDecimal comissaoBPR) {
		this.comissaoBPR = comissaoBPR;
	}

	public BigDecimal getComissaoSegOpcional() {
		return comissaoSegOpcional;
	}

	public void setComissaoSegOpcional(BigDecimal comissaoSegOpcional) {
		this.comissaoSegOpcional = comissaoSegOpcional;
	}

	public BigDecimal getComissaoExcessoBagagem() {
		return comissaoExcessoBagagem;
	}

	public void setComissaoExcessoBagagem(BigDecimal comissaoExcessoBagagem) {
		this.comissaoExcessoBagagem = comissaoExcessoBagagem;
	}

	public BigDecimal getComissaoEntregaPassagem() {
		return comissaoEntregaPassagem;
	}

	public void setComissaoEntregaPassagem(BigDecimal comissaoEntregaPassagem) {
		this.comissaoEntregaPassagem = comissaoEntregaPassagem;
	}

	public BigDecimal getComissaoBonificaoMetas() {
		return comissaoBonificaoMetas;
	}

	public void setComissaoBonificaoMetas(BigDecimal comissaoBonificaoMetas) {
		this.comissaoBonificaoMetas = comissaoBonificaoMetas;
	}

	public BigDecimal getRoyaties() {
		return royaties;
	}

	public void setRoyaties(BigDecimal royaties) {
		this.royaties = royaties;
	}

	public BigDecimal getRetidoISS() {
		return retidoISS;
	}

	public void setRetidoISS(BigDecimal retidoISS) {
		this.retidoISS = retidoISS;
	}

	public BigDecimal getDescontos() {
		return descontos;
	}

	public void setDescontos(BigDecimal descontos) {
		this.descontos = descontos;
	}

	public List<ComissaoDesconto> getLsDescontos() {
		return lsDescontos;
	}

	public void setLsDescontos(List<ComissaoDesconto> lsDescontos) {
		this.lsDescontos = lsDescontos;
	}

	public List<ComissaoReceita> getLsReceitas() {
		return lsReceitas;
	}

	public void setLsReceitas(List<ComissaoReceita> lsReceitas) {
		this.lsReceitas = lsReceitas;
	}
	
	

	public BigDecimal getComissaoOutros() {
		return comissaoOutros;
	}

	public void setComissaoOutros(BigDecimal comissaoOutros) {
		this.comissaoOutros = comissaoOutros;
	}

	@Override
	public String toString() {
		// Prints the amounts and both lists but leaves out comissaoSeguro, comissaoOutros,
		// nombpuntoventa and numPuntoVenta. The lists print through their elements' own toString.
		return "RegistroCalculo [comissaoPagar=" + comissaoPagar
				+ ", comissaoBPR=" + comissaoBPR + ", comissaoSegOpcional="
				+ comissaoSegOpcional + ", comissaoExcessoBagagem="
				+ comissaoExcessoBagagem + ", comissaoEntregaPassagem="
				+ comissaoEntregaPassagem + ", comissaoBonificaoMetas="
				+ comissaoBonificaoMetas + ", royaties=" + royaties
				+ ", retidoISS=" + retidoISS + ", descontos=" + descontos
				+ ", lsDescontos=" + lsDescontos + ", lsReceitas=" + lsReceitas
				+ "]";
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public String getNumPuntoVenta() {
		return numPuntoVenta;
	}

	public void setNumPuntoVenta(String numPuntoVenta) {
		this.numPuntoVenta = numPuntoVenta;
	}

	public BigDecimal getComissaoSeguro() {
		return comissaoSeguro;
	}

	public void setComissaoSeguro(BigDecimal comissaoSeguro) {
		this.comissaoSeguro = comissaoSeguro;
	}
	
}
