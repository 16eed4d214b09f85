/*
 * A tax-report row keyed by estado, tipoViagem and tipoReceita, holding a ticket count and
 * BigDecimal amounts. equals and hashCode use only those three keys, so rows can serve as HashMap
 * keys or HashSet elements that group amounts per key. The three-key constructor zeroes every
 * amount through initDados so callers can add to them at once, while the no-arg and full
 * constructors leave fields null. compareTo orders by estado ascending, then tipoViagem and
 * tipoReceita descending, ignoring case.
 */
package com.lanbemex.ventaboletos.utilerias.fiscal.vo;

import java.math.BigDecimal;

public class FiscalRdi implements Comparable<FiscalRdi>{
	
	private String estado;
	private String tipoViagem;
	private String tipoReceita;
	/**
	 * A count held as BigDecimal; the full constructor has no parameter for it, so it stays null
	 * there unless set, while initDados sets it to zero.
	 */
	private BigDecimal quantBilhetes;
	private BigDecimal tarifa;
	private BigDecimal seguro;
	private BigDecimal txEmbarque;
	private BigDecimal pedagio;
	private BigDecimal passagem;
	private BigDecimal isentos;
	private BigDecimal outros;
	private BigDecimal rbc;
	private BigDecimal baseCalculo;
	private BigDecimal aliquota;
	private BigDecimal icms;
	private BigDecimal cp;
	private BigDecimal credPres;
	private BigDecimal icmsRec;
	
	
	
	/**
	 * Leaves all fields null, keys included; equals and hashCode accept null keys, but compareTo
	 * throws on them.
	 */
	public FiscalRdi() {
		
	}	
	
	public FiscalRdi(String estado, String tipoViagem, String tipoReceita) {
		this.estado = estado;
		this.tipoViagem = tipoViagem;
		this.tipoReceita = tipoReceita;
		// Runs after the keys are set and does not touch them; zero amounts let callers use
		// BigDecimal.add straight away.
		initDados();
	}
	/**
	 * Stores each amount as passed, null included, and leaves quantBilhetes null.
	 */
	public FiscalRdi(String estado, String tipoViagem, String tipoReceita, BigDecimal tarifa,
			BigDecimal seguro, BigDecimal txEmbarque,
			BigDecimal pedagio, BigDecimal passagem, BigDecimal isentos,
			BigDecimal outros, BigDecimal rbc, BigDecimal baseCalculo,
			BigDecimal aliquota, BigDecimal icms, BigDecimal cp,
			BigDecimal credPres, BigDecimal icmsRec) {
		super();
		this.estado = estado;
		this.tipoViagem = tipoViagem;
		this.tipoReceita = tipoReceita;
		this.tarifa = tarifa;
		this.seguro = seguro;
		this.txEmbarque = txEmbarque;
		this.pedagio = pedagio;
		this.passagem = passagem;
		this.isentos = isentos;
		this.outros = outros;
		this.rbc = rbc;
		this.baseCalculo = baseCalculo;
		this.aliquota = aliquota;
		this.icms = icms;
		this.cp = cp;
		this.credPres = credPres;
		this.icmsRec = icmsRec;
	}

	/**
	 * Public, so a later call resets every amount and the count to zero while keeping the keys.
	 * BigDecimal.ZERO has scale 0, so BigDecimal.equals against 0.00 is false; compare amounts
	 * with compareTo.
	 */
	public void initDados() {
		this.quantBilhetes = BigDecimal.ZERO;
		this.tarifa = BigDecimal.ZERO;
		this.seguro = BigDecimal.ZERO;
		this.txEmbarque = BigDecimal.ZERO;
		this.pedagio = BigDecimal.ZERO;
		this.passagem = BigDecimal.ZERO;
		this.isentos = BigDecimal.ZERO;
		this.outros = BigDecimal.ZERO;
		this.rbc = BigDecimal.ZERO;
		this.baseCalculo = BigDecimal.ZERO;
		this.aliquota = BigDecimal.ZERO;
		this.icms = BigDecimal.ZERO;
		this.cp = BigDecimal.ZERO;
		this.credPres = BigDecimal.ZERO;
		this.icmsRec = BigDecimal.ZERO;
	}
	
	public String getEstado() {
		return estado;
	}
	public void setEstado(String estado) {
		this.estado = estado;
	}
	
	public String getTipoViagem() {
		return tipoViagem;
	}

	public void setTipoViagem(String tipoViagem) {
		this.tipoViagem = tipoViagem;
	}

	public String getTipoReceita() {
		return tipoReceita;
	}
	public void setTipoReceita(String tipoReceita) {
		this.tipoReceita = tipoReceita;
	}
	public BigDecimal getQuantBilhetes() {
		return quantBilhetes;
	}
	public void setQuantBilhetes(BigDecimal quantBilhetes) {
		this.quantBilhetes = quantBilhetes;
	}
	
	
	public BigDecimal getTarifa() {
		return tarifa;
	}
	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}
	public BigDecimal getSeguro() {
		return seguro;
	}
	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}
	public BigDecimal getTxEmbarque() {
		return txEmbarque;
	}
	public void setTxEmbarque(BigDecimal txEmbarque) {
		this.txEmbarque = txEmbarque;
	}
	public BigDecimal getPedagio() {
		return pedagio;
	}
	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}
	public BigDecimal getPassagem() {
		return passagem;
	}
	public void setPassagem(BigDecimal passagem) {
		this.passagem = passagem;
	}
	public BigDecimal getIsentos() {
		return isentos;
	}
	public void setIsentos(BigDecimal isentos) {
		this.isentos = isentos;
	}
	public BigDecimal getOutros() {
		return outros;
	}
	public void setOutros(BigDecimal outros) {
		this.outros = outros;
	}
	public BigDecimal getRbc() {
		return rbc;
	}
	public void setRbc(BigDecimal rbc) {
		this.rbc = rbc;
	}
	public BigDecimal getBaseCalculo() {
		return baseCalculo;
	}
	public void setBaseCalculo(BigDecimal baseCalculo) {
		this.baseCalculo = baseCalculo;
	}
	public BigDecimal getAliquota() {
		return aliquota;
	}
	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
	}
	public BigDecimal getIcms() {
		return icms;
	}
	public void setIcms(BigDecimal icms) {
		this.icms = icms;
	}
	public BigDecimal getCp() {
		return cp;
	}
	public void setCp(BigDecimal cp) {
		this.cp = cp;
	}
	public BigDecimal getCredPres() {
		return credPres;
	}
	public void setCredPres(BigDecimal credPres) {
		this.credPres = credPres;
	}
	public BigDecimal getIcmsRec() {
		return icmsRec;
	}
	public void setIcmsRec(BigDecimal icmsRec) {
		this.icmsRec = icmsRec;
	}

	/**
	 * Mixes only the three keys, matching equals; amounts do not count. Example with all keys
	 * null: 1, then 31, 961, 29791. Changing a key while the row sits in a HashMap or HashSet
	 * leaves it filed under the old hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((estado == null) ? 0 : estado.hashCode());
		result = prime * result + ((tipoReceita == null) ? 0 : tipoReceita.hashCode());
		result = prime * result + ((tipoViagem == null) ? 0 : tipoViagem.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass instead of instanceof means a subclass instance never equals a FiscalRdi. Keys
		// compare with String.equals, so case matters and null equals only null.
		if (getClass() != obj.getClass())
			return false;
		FiscalRdi other = (FiscalRdi) obj;
		if (estado == null) {
			if (other.estado != null)
				return false;
		} else if (!estado.equals(other.estado))
			return false;
		if (tipoReceita == null) {
			if (other.tipoReceita != null)
				return false;
		} else if (!tipoReceita.equals(other.tipoReceita))
			return false;
		if (tipoViagem == null) {
			if (other.tipoViagem != null)
				return false;
		} else if (!tipoViagem.equals(other.tipoViagem))
			return false;
		return true;
	}

	@Override
	public int compareTo(FiscalRdi o) {
		// compareToIgnoreCase here means "SP" and "sp" compare as 0 although equals treats them as
		// different; a null key on either row throws NullPointerException.
		int result = this.estado.compareToIgnoreCase(o.estado);
		if(result == 0){
			// Receiver and argument are swapped, giving descending order: this "A" against o "B"
			// runs "B".compareToIgnoreCase("A"), which is positive, so "A" sorts after "B".
			result = o.tipoViagem.compareToIgnoreCase(this.tipoViagem);
		}
		if (result == 0){
			// tipoReceita is also swapped and so descending; it is reached only when estado and
			// tipoViagem tie.
			return o.tipoReceita.compareToIgnoreCase(this.tipoReceita);
		}
		return result;
	}
}
