/*
 * Shared base for the request beans that extend it, holding the company, environment, key and
 * contingency settings each request carries. nameSpace and versao start with fixed defaults; all
 * other fields start null. Four Boolean getters (suportaContingencia, forcarContingencia,
 * forcarChaveBPe, emiteContingenciaServidorVenda) turn null into false. validarDadosBpe,
 * timeOutBpe and the two SEFAZ contingency flags return the stored value, which may be null, so
 * callers unboxing them must check first.
 */
package br.com.lanbemex.classes;

import org.apache.commons.lang.BooleanUtils;

public abstract class BPeBase { 
	
	private EmpresaBean empresa;
	private String versaoBPeRS;
	private String chBPe;
	private Boolean forcarChaveBPe;
	private String ambiente;
	/**
	 * Default namespace, used unless setNameSpace replaces it on this instance.
	 */
	private String nameSpace = "http://www.portalfiscal.inf.br/bpe";
	private String versao = "1.00";
	//CONTINGENCIA
	private Boolean suportaContingencia;
	private Boolean forcarContingencia;
	/**
	 * Validará o XML do BPe de acordo com a XSD
	 */
	private Boolean validarDadosBpe;
	
	/**
	 * Null until set; no unit or range is checked here.
	 */
	private Integer timeOutBpe;
	
	private Boolean emiteBpeContingenciaErroSefaz;
	
	private Boolean emiteBpeContingenciaSefazRetornoInvalido;
	
	private Boolean emiteContingenciaServidorVenda;
	
	/**
	 * Indica existencia de contingência no servidor. Caso true não carrega bpe contingência no RS
	 */
	public Boolean getEmiteContingenciaServidorVenda() {
		// Null means never set and is reported as false.
		return emiteContingenciaServidorVenda == null? Boolean.FALSE : emiteContingenciaServidorVenda;
	}

	public void setEmiteContingenciaServidorVenda(
			Boolean emiteContingenciaServidorVenda) {
		this.emiteContingenciaServidorVenda = emiteContingenciaServidorVenda;
	}
	
	public EmpresaBean getEmpresa() {
		return empresa;
	}

	public void setEmpresa(EmpresaBean empresa) {
		this.empresa = empresa;
	}

	public String getAmbiente() {
		return ambiente;
	}

	public void setAmbiente(String ambiente) {
		this.ambiente = ambiente;
	}

	public String getNameSpace() {
		return nameSpace;
	}

	public void setNameSpace(String nameSpace) {
		this.nameSpace = nameSpace;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public String getChBPe() {
		return chBPe;
	}

	public void setChBPe(String chBPe) {
		this.chBPe = chBPe;
	}
	//Campos obrigatórios
	public String getVersaoBPeRS() {
		return versaoBPeRS;
	}

	public void setVersaoBPeRS(String versaoBPeRS) {
		this.versaoBPeRS = versaoBPeRS;
	}

	public Boolean getSuportaContingencia() {
		// Commons Lang BooleanUtils.toBoolean maps both null and false to false, so this getter
		// never returns null; the next two getters do the same.
		return BooleanUtils.toBoolean(suportaContingencia);
	}

	public void setSuportaContingencia(Boolean suportaContingencia) {
		this.suportaContingencia = suportaContingencia;
	}

	public Boolean getForcarContingencia() {
		return BooleanUtils.toBoolean(forcarContingencia);
	}

	public void setForcarContingencia(Boolean forcarContingencia) {
		this.forcarContingencia = forcarContingencia;
	}
	
	public Boolean getForcarChaveBPe() {
		return BooleanUtils.toBoolean(forcarChaveBPe);
	}

	public void setForcarChaveBPe(Boolean forcarChaveBPe) {
		this.forcarChaveBPe = forcarChaveBPe;
	}
	public Boolean getValidarDadosBpe() {
		// Returns the raw field, which is null when unset, so testing it in an if or auto-unboxing
		// it throws NullPointerException.
		return validarDadosBpe;
	}

	public void setValidarDadosBpe(Boolean validarDadosBpe) {
		this.validarDadosBpe = validarDadosBpe;
	}

	public Integer getTimeOutBpe() {
		return timeOutBpe;
	}

	public void setTimeOutBpe(Integer timeOutBpe) {
		this.timeOutBpe = timeOutBpe;
	}

	public Boolean getEmiteBpeContingenciaErroSefaz() {
		return emiteBpeContingenciaErroSefaz;
	}

	public void setEmiteBpeContingenciaErroSefaz(Boolean emiteBpeContingenciaErroSefaz) {
		this.emiteBpeContingenciaErroSefaz = emiteBpeContingenciaErroSefaz;
	}

	public Boolean getEmiteBpeContingenciaSefazRetornoInvalido() {
		return emiteBpeContingenciaSefazRetornoInvalido;
	}

	public void setEmiteBpeContingenciaSefazRetornoInvalido(Boolean emiteBpeContingenciaSefazRetornoInvalido) {
		this.emiteBpeContingenciaSefazRetornoInvalido = emiteBpeContingenciaSefazRetornoInvalido;
	}

	
	
}
