/*
 * Holds one transport company's identity (id, name, type byte, tax number, address, phones), its
 * printer, its boarding hours and a long set of per-company option flags. XStream converters are
 * declared on two fields, and DisplayItemCombobox lets a combo box show each company through
 * getDisplay. Getters treat unset flags in two ways: some return the stored Boolean, which stays
 * null until a setter runs, while others map null to false. Equality and hashing rely only on
 * empresaId, foliochecked and indiceFolio, so the other fields never affect set or map membership.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;
import com.lanbemex.ventaboletos.transporte.login.ItemEstacionImpresora;
import com.lanbemex.ventaboletos.utilerias.xml.converter.ByteStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import org.apache.commons.lang.BooleanUtils;

/**
 * A mutable bean with no validation: every setter stores its argument as given, null included. The
 * getDisplay label prefixes the name with a one-based index when indiceFolio is set.
 */
public class Empresa implements DisplayItemCombobox {

    private Integer empresaId;
    private String nombempresa;
    private Byte indtipo;
    private String cnpj;
    private String logradouro;
    private String numero;
    private String complemento;
    private String numtelefono;
    private String numtelsacdef;
    /**
     * Kept as a Byte rather than a Boolean, so its getter hands back the raw stored value, and the
     * copy constructor carries it over unchanged.
     */
    @XStreamConverter(value = ByteStringNullConverter.class)
    private Byte indValidaBloqueioECF;
    /**
     * Read through a getter that returns a primitive boolean, so a null here is reported as false
     * rather than unboxed.
     */
    private Boolean indUtilizaFidelidade;
    private Boolean indUsaAliasLocalidade;
    /**
     * The copy constructor assigns this same reference to the new instance, so both companies then
     * point at one ItemEstacionImpresora object.
     */
    private ItemEstacionImpresora impresora;
    private String campoCustomVoucher;
    
    /**
     * Takes part in equals and hashCode along with empresaId and indiceFolio. Changing it while
     * the company sits in a HashSet or is a HashMap key changes its hash bucket.
     */
    private Boolean foliochecked;

    private Boolean indImprimeSegundaViaTransferencia;
    private Boolean indImprimirCupomEmbarqueVendaManual;
    private Boolean indPermiteVendaManualTodosEstados;
    private Boolean indUtiFolioLocaPrepagoAberto;
    private Boolean indImprime2ViasDevolucao;
    private Boolean indImprime2Vias;
    private Boolean indImprime2ViasImpreNaoFiscal;
    private Boolean indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
    private Boolean indPermiteTrocaVdaAberto;
    private Boolean indOutrasFPVdaCallCenter;
    private Boolean indEmiteDABpeVdaCallCenter;
    private Boolean indExigeClienteCompradorVdaCallCenter;
    private Boolean indEmiteDeclaracaoCancelaBpeTrocaOrigDest;
    private Boolean indSubstituicaoIgualSefaz;
    private Boolean indEmiteComprovanteCancelamentoSitef;    
    private Boolean indImprimirComprovantePagamentoSeguroOpcional;
    private Boolean indImprimirSeguroOpcionalEntregaVdaImpPosterior;
    private Boolean indImprimeQRCodeAdicional;
    private Boolean indAltPosicaoCamposCupom;
    private Boolean indImprimeVoucherPersonalizado;
    private Boolean indExigeBpeExcessoBagagem;

    private Boolean indCodBarCpEmbarque;
    private Boolean indSeguroOpcionalW2Digital;
    private Boolean indLimitaCategoriaPorCorrida;
    private Boolean indImpComprovanteReserva;
    private Boolean indAlertaVDAPosHorarioViagem;
    private Boolean indVendaAbertoMovimentoCaixa;
    private Boolean indNaoPermiteTrocaEntreEmpresa;
    private Boolean indNaoImprimeCupomEmbarqueVendaAberto;
    private Boolean indNaoImprimeCupomEmbarqueConfirmacaoAberto;
    private Boolean indSegundaViaSegOpcional;
    private Boolean indJurosCredito;
    /**
     * Held as plain text with no parsing or format check here, and its pair horaFimEmbarque is
     * handled the same way; neither is copied by the copy constructor.
     */
    private String horaInicioEmbarque;
    private String horaFimEmbarque;

    /**
     * Indice da empresa; exibido (somado a 1) antes do nome em getDisplay.
     */
    @XStreamConverter(value = IntegerStringNullConverter.class)
    private Integer indiceFolio;
    
    /**
     * Its getter maps null to false, so a company built without this value reads as the option
     * being off.
     */
    private Boolean indTaxaConvenienciaSoVenda;
    
    private Boolean indIntegracaoAGR;
    /**
     * Stored and returned as given, and left null by the copy constructor, which never reads it.
     */
    private String senhaIntegracaoAGR;

    private Boolean indImpressaoAposConfAberto;
    
    /**
     * Leaves every field null, so each raw Boolean getter returns null and each defaulting getter
     * returns false until the setters run.
     */
    public Empresa() {
	super();
    }

    /**
     * Chains to the no-arg constructor first, then sets only the id. Such an instance equals any
     * other whose id matches and whose foliochecked and indiceFolio are also null.
     */
    public Empresa(Integer empresaId) {
	this();
	this.empresaId = empresaId;
    }

    /**
     * Sets id, name and type only; getDisplay on it yields just the name, because indiceFolio
     * stays null.
     */
    public Empresa(Integer empresaId, String nombempresa, Byte indtipo) {
	super();
	this.empresaId = empresaId;
	this.nombempresa = nombempresa;
	this.indtipo = indtipo;
    }

    /**
     * Construtor utilizado para copiar uma empresa para outra
     *
     * @param empresa
     */
    public Empresa(Empresa empresa) {
	// Copies only the fields assigned below and leaves every other flag, hour and text field null.
	// All three equality fields are copied, so the new instance equals its source and has the same
	// hash code. Passing null fails with a NullPointerException on the first getter call.
	this();
	this.empresaId = empresa.getEmpresaId();
	this.nombempresa = empresa.getNombempresa();
	this.indtipo = empresa.getIndtipo();
	this.cnpj = empresa.getCnpj();
	this.logradouro = empresa.getLogradouro();
	this.numero = empresa.getNumero();
	this.complemento = empresa.getComplemento();
	this.numtelefono = empresa.getNumtelefono();
	this.numtelsacdef = empresa.getNumtelsacdef();
	// Copied as the stored Byte, so a null source value stays null in the copy.
	this.indValidaBloqueioECF = empresa.getIndValidaBloqueioECF();
	this.impresora = empresa.getImpresora();
	this.foliochecked = empresa.getFoliochecked();
	this.indiceFolio = empresa.getIndiceFolio();
	// This getter returns the raw field, so the copy keeps null as null.
	this.indImprime2ViasImpreNaoFiscal = empresa.getIndImprime2ViasImpreNaoFiscal();
        // This getter and the one for indSeguroOpcionalW2Digital map null to false, so the copy
        // holds false where the source held null. indCodBarCpEmbarque goes through a raw getter
        // and keeps null.
        this.indExigeBpeExcessoBagagem = empresa.getIndExigeBpeExcessoBagagem();
        this.indCodBarCpEmbarque = empresa.getIndCodBarCpEmbarque();
        this.indSeguroOpcionalW2Digital = empresa.getIndSeguroOpcionalW2Digital();
    }

    public Integer getEmpresaId() {
	return empresaId;
    }

    public void setEmpresaId(Integer empresaId) {
	this.empresaId = empresaId;
    }

    public String getNombempresa() {
	return nombempresa;
    }

    public void setNombempresa(String nombempresa) {
	this.nombempresa = nombempresa;
    }

    public String getCnpj() {
	return cnpj;
    }

    public void setCnpj(String cnpj) {
	this.cnpj = cnpj;
    }

    public String getLogradouro() {
	return logradouro;
    }

    public void setLogradouro(String logradouro) {
	this.logradouro = logradouro;
    }

    public String getNumero() {
	return numero;
    }

    public void setNumero(String numero) {
	this.numero = numero;
    }

    public String getComplemento() {
	return complemento;
    }

    public void setComplemento(String complemento) {
	this.complemento = complemento;
    }

    public String getNumtelefono() {
	return numtelefono;
    }

    public void setNumtelefono(String numtelefono) {
	this.numtelefono = numtelefono;
    }

    @Override
    public String getDisplay() {
	StringBuilder sb = new StringBuilder();
	if (getIndiceFolio() != null) {
	    // The Integer is unboxed and incremented as an int before it is appended, so the shown
	    // number is one more than the stored index.
	    sb.append(getIndiceFolio() + 1);
	}
	// The buffer is non-empty only when the index was written, so the separator never appears
	// without a number in front of it.
	if (sb.length() > 0) {
	    sb.append(" - ");
	}
	sb.append(getNombempresa());
	return sb.toString();
    }

    public Byte getIndtipo() {
	return indtipo;
    }

    public void setIndtipo(Byte indtipo) {
	this.indtipo = indtipo;
    }

    public Byte getIndValidaBloqueioECF() {
	return indValidaBloqueioECF;
    }

    public void setIndValidaBloqueioECF(Byte indValidaBloqueioECF) {
	this.indValidaBloqueioECF = indValidaBloqueioECF;
    }

    @Override
    public String toString() {
	return this.getNombempresa();
    }

    public ItemEstacionImpresora getImpresora() {
	return impresora;
    }

    public void setImpresora(ItemEstacionImpresora impresora) {
	this.impresora = impresora;
    }

    public Boolean getFoliochecked() {
	return foliochecked;
    }

    public void setFoliochecked(Boolean foliochecked) {
	this.foliochecked = foliochecked;
    }

    public Integer getIndiceFolio() {
	return indiceFolio;
    }

    public void setIndiceFolio(Integer indiceFolio) {
	this.indiceFolio = indiceFolio;
    }

    public Boolean getIndImprimeSegundaViaTransferencia() {
	return indImprimeSegundaViaTransferencia;
    }

    public void setIndImprimeSegundaViaTransferencia(Boolean indImprimeSegundaViaTransferencia) {
	this.indImprimeSegundaViaTransferencia = indImprimeSegundaViaTransferencia;
    }

    @Override
    public int hashCode() {
	final int prime = 31;
	int result = 1;
	result = prime * result + ((empresaId == null) ? 0 : empresaId.hashCode());
	result = prime * result + ((foliochecked == null) ? 0 : foliochecked.hashCode());
	result = prime * result + ((indiceFolio == null) ? 0 : indiceFolio.hashCode());
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj) {
	    return true;
	}
	if (obj == null) {
	    return false;
	}
	if (!(obj instanceof Empresa)) {
	    return false;
	}
	Empresa other = (Empresa) obj;
	if (empresaId == null) {
	    if (other.empresaId != null) {
		return false;
	    }
	} else if (!empresaId.equals(other.empresaId)) {
	    return false;
	}
	if (foliochecked == null) {
	    if (other.foliochecked != null) {
		return false;
	    }
	} else if (!foliochecked.equals(other.foliochecked)) {
	    return false;
	}
	if (indiceFolio == null) {
	    if (other.indiceFolio != null) {
		return false;
	    }
	} else if (!indiceFolio.equals(other.indiceFolio)) {
	    return false;
	}
	return true;
    }

    /**
     * Returns a primitive, unlike most getters here: null or false give false, and only a stored
     * true gives true.
     */
    public boolean getIndUtilizaFidelidade() {
	return indUtilizaFidelidade != null && indUtilizaFidelidade;
    }

    public void setIndUtilizaFidelidade(Boolean indUtilizaFidelidade) {
	this.indUtilizaFidelidade = indUtilizaFidelidade;
    }

    /**
     * Returns the stored Boolean unchanged, so callers get null when the flag was never set.
     */
    public Boolean getIndImprimirCupomEmbarqueVendaManual() {
        return indImprimirCupomEmbarqueVendaManual;
    }

    public void setIndUsaAliasLocalidade(Boolean indUsaAliasLocalidade) {
	this.indUsaAliasLocalidade = indUsaAliasLocalidade;
    }

    /**
     * Returns the stored Boolean unchanged, including null.
     */
    public Boolean getIndUsaAliasLocalidade() {
	return indUsaAliasLocalidade;
    }

    public void setIndImprimirCupomEmbarqueVendaManual(Boolean indImprimirCupomEmbarqueVendaManual) {
        this.indImprimirCupomEmbarqueVendaManual = indImprimirCupomEmbarqueVendaManual;
    }

    public Boolean getIndPermiteVendaManualTodosEstados() {
        return indPermiteVendaManualTodosEstados;
    }

    public void setIndPermiteVendaManualTodosEstados(Boolean indPermiteVendaManualTodosEstados) {
        this.indPermiteVendaManualTodosEstados = indPermiteVendaManualTodosEstados;
    }

    public String getNumtelsacdef() {
        return numtelsacdef;
    }

    public void setNumtelsacdef(String numtelsacdef) {
        this.numtelsacdef = numtelsacdef;
    }
    
    /**
     * No null default here, unlike getIndImprime2ViasDevolucao's neighbours that map null to
     * false; an unset value comes back as null.
     */
    public Boolean getIndImprime2Vias() {
        return indImprime2Vias;
    }

    public void setIndImprime2Vias(Boolean indImprime2Vias) {
        this.indImprime2Vias = indImprime2Vias;
    }
    
    public Boolean getIndUtiFolioLocaPrepagoAberto() {
	return indUtiFolioLocaPrepagoAberto;
    }

    public void setIndUtiFolioLocaPrepagoAberto(Boolean indUtiFolioLocaPrepagoAberto) {
	this.indUtiFolioLocaPrepagoAberto = indUtiFolioLocaPrepagoAberto;
    }
    
    public Boolean getIndImprime2ViasDevolucao() {
        return indImprime2ViasDevolucao;
    }

    public void setIndImprime2ViasDevolucao(Boolean indImprime2ViasDevolucao) {
        this.indImprime2ViasDevolucao = indImprime2ViasDevolucao;
    }

    public Boolean getIndImprime2ViasImpreNaoFiscal() {
	return indImprime2ViasImpreNaoFiscal;
    }

    public void setIndImprime2ViasImpreNaoFiscal(Boolean indImprime2ViasImpreNaoFiscal) {
	this.indImprime2ViasImpreNaoFiscal = indImprime2ViasImpreNaoFiscal;
    }
    public Boolean getIndExibeDiferencaMenorTrocaCupomEmbarqueEcf() {
	return indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
    }

    public void setIndExibeDiferencaMenorTrocaCupomEmbarqueEcf(Boolean indExibeDiferencaMenorTrocaCupomEmbarqueEcf) {
	this.indExibeDiferencaMenorTrocaCupomEmbarqueEcf = indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
    }

    public Boolean getIndPermiteTrocaVdaAberto() {
	// Maps null to false, so an unset flag reads as not permitted.
	return indPermiteTrocaVdaAberto != null ? indPermiteTrocaVdaAberto : false;
    }

    public void setIndPermiteTrocaVdaAberto(Boolean indPermiteTrocaVdaAberto) {
	this.indPermiteTrocaVdaAberto = indPermiteTrocaVdaAberto;
    }

    public Boolean getIndOutrasFPVdaCallCenter() {
        return indOutrasFPVdaCallCenter;
    }

    public void setIndOutrasFPVdaCallCenter(Boolean indOutrasFPVdaCallCenter) {
        this.indOutrasFPVdaCallCenter = indOutrasFPVdaCallCenter;
    }

    public Boolean getIndEmiteDABpeVdaCallCenter() {
        return indEmiteDABpeVdaCallCenter;
    }

    public void setIndEmiteDABpeVdaCallCenter(Boolean indEmiteDABpeVdaCallCenter) {
        this.indEmiteDABpeVdaCallCenter = indEmiteDABpeVdaCallCenter;
    }

    public Boolean getIndExigeClienteCompradorVdaCallCenter() {
        return indExigeClienteCompradorVdaCallCenter;
    }

    public void setIndExigeClienteCompradorVdaCallCenter(Boolean indExigeClienteCompradorVdaCallCenter) {
        this.indExigeClienteCompradorVdaCallCenter = indExigeClienteCompradorVdaCallCenter;
    }

    public Boolean getIndEmiteDeclaracaoCancelaBpeTrocaOrigDest() {
        // BooleanUtils.toBoolean returns true only for Boolean.TRUE, so both null and false come
        // back as false.
        return BooleanUtils.toBoolean(indEmiteDeclaracaoCancelaBpeTrocaOrigDest);
    }

    public void setIndEmiteDeclaracaoCancelaBpeTrocaOrigDest(Boolean indEmiteDeclaracaoCancelaBpeTrocaOrigDest) {
        this.indEmiteDeclaracaoCancelaBpeTrocaOrigDest = indEmiteDeclaracaoCancelaBpeTrocaOrigDest;
    }

    public Boolean getIndSubstituicaoIgualSefaz() {
	// Same null-to-false default as the other defaulting getters; a stored true or false is
	// returned as is.
	return indSubstituicaoIgualSefaz == null ? false : indSubstituicaoIgualSefaz;
    }

    public void setIndSubstituicaoIgualSefaz(Boolean indSubstituicaoIgualSefaz) {
	this.indSubstituicaoIgualSefaz = indSubstituicaoIgualSefaz;
    }

    public Boolean getIndEmiteComprovanteCancelamentoSitef() {
        // Uses BooleanUtils.toBoolean, so an unset value is reported as false.
        return BooleanUtils.toBoolean(indEmiteComprovanteCancelamentoSitef);
    }

    public void setIndEmiteComprovanteCancelamentoSitef(Boolean indEmiteComprovanteCancelamentoSitef) {
        this.indEmiteComprovanteCancelamentoSitef = indEmiteComprovanteCancelamentoSitef;
    }
    
    public Boolean getIndImprimirComprovantePagamentoSeguroOpcional() {
        // Null is reported as false through BooleanUtils.toBoolean.
        return BooleanUtils.toBoolean(indImprimirComprovantePagamentoSeguroOpcional);
    }

    public void setIndImprimirComprovantePagamentoSeguroOpcional(Boolean indImprimirComprovantePagamentoSeguroOpcional) {
        this.indImprimirComprovantePagamentoSeguroOpcional = indImprimirComprovantePagamentoSeguroOpcional;
    }
    
    public Boolean getIndImprimirSeguroOpcionalEntregaVdaImpPosterior() {
        // Null is reported as false through BooleanUtils.toBoolean.
        return BooleanUtils.toBoolean(indImprimirSeguroOpcionalEntregaVdaImpPosterior);
    }

    public void setIndImprimirSeguroOpcionalEntregaVdaImpPosterior(Boolean indImprimirSeguroOpcionalEntregaVdaImpPosterior) {
        this.indImprimirSeguroOpcionalEntregaVdaImpPosterior = indImprimirSeguroOpcionalEntregaVdaImpPosterior;
    }
       
    /**
     * Raw getter: the result is null when the flag was never set.
     */
    public Boolean getIndImprimeQRCodeAdicional() {
        return indImprimeQRCodeAdicional;
    }

    public void setIndImprimeQRCodeAdicional(Boolean indImprimeQRCodeAdicional) {
        this.indImprimeQRCodeAdicional = indImprimeQRCodeAdicional;
    }

    public Boolean getIndAltPosicaoCamposCupom() {
        return indAltPosicaoCamposCupom;
    }

    public void setIndAltPosicaoCamposCupom(Boolean indAltPosicaoCamposCupom) {
        this.indAltPosicaoCamposCupom = indAltPosicaoCamposCupom;
    }
    
    public Boolean getIndImprimeVoucherPersonalizado() {
        return indImprimeVoucherPersonalizado;
    }

    public void setIndImprimeVoucherPersonalizado(Boolean indImprimeVoucherPersonalizado) {
        this.indImprimeVoucherPersonalizado = indImprimeVoucherPersonalizado;
    }
    
    /**
     * Free text returned as stored; nothing here relates it to indImprimeVoucherPersonalizado.
     */
    public String getCampoCustomVoucher() {
        return campoCustomVoucher;
    }

    public void setCampoCustomVoucher(String campoCustomVoucher) {
        this.campoCustomVoucher = campoCustomVoucher;
    }

    public Boolean getIndImpComprovanteReserva() {
        // Null is reported as false, so a company with no value set does not print a reservation
        // receipt by this flag.
        return indImpComprovanteReserva == null ? false : indImpComprovanteReserva;
    }
    
    public void setIndImpComprovanteReserva(Boolean indImpComprovanteReserva) {
        this.indImpComprovanteReserva = indImpComprovanteReserva;
    }

    public Boolean getIndExigeBpeExcessoBagagem() {
        // Null is reported as false; the copy constructor reads through this getter, so a copied
        // company stores false instead of null.
        return indExigeBpeExcessoBagagem == null ? false : indExigeBpeExcessoBagagem;
    }

    public void setIndExigeBpeExcessoBagagem(Boolean indExigeBpeExcessoBagagem) {
        this.indExigeBpeExcessoBagagem = indExigeBpeExcessoBagagem;
    }

    public Boolean getIndCodBarCpEmbarque() {
        // Raw getter, so the copy constructor carries a null here across as null.
        return indCodBarCpEmbarque;
    }

    public void setIndCodBarCpEmbarque(Boolean indCodBarCpEmbarque) {
        this.indCodBarCpEmbarque = indCodBarCpEmbarque;
    }
    public Boolean getIndAlertaVDAPosHorarioViagem() {
	// Null is reported as false.
	return indAlertaVDAPosHorarioViagem != null ? indAlertaVDAPosHorarioViagem : false;
    }
    
    public void setIndAlertaVDAPosHorarioViagem(Boolean indAlertaVDAPosHorarioViagem) {
	this.indAlertaVDAPosHorarioViagem = indAlertaVDAPosHorarioViagem;
    }
    
    public Boolean getIndVendaAbertoMovimentoCaixa() {
	return indVendaAbertoMovimentoCaixa == null ? false : indVendaAbertoMovimentoCaixa;
    }

    public void setIndVendaAbertoMovimentoCaixa(Boolean indVendaAbertoMovimentoCaixa) {
	this.indVendaAbertoMovimentoCaixa = indVendaAbertoMovimentoCaixa;
    }
    
    public Boolean getIndNaoPermiteTrocaEntreEmpresa() {
    	// Null is reported as false, so an unset value reads as exchanges between companies being
    	// allowed.
    	return indNaoPermiteTrocaEntreEmpresa != null ? indNaoPermiteTrocaEntreEmpresa : false;
    }

    public void setIndNaoPermiteTrocaEntreEmpresa(Boolean indNaoPermiteTrocaEntreEmpresa) {
    	this.indNaoPermiteTrocaEntreEmpresa = indNaoPermiteTrocaEntreEmpresa;
    }
    public Boolean getIndNaoImprimeCupomEmbarqueVendaAberto() {
        // Null is reported as false, so an unset value reads as the boarding coupon being printed.
        return indNaoImprimeCupomEmbarqueVendaAberto == null ? false : indNaoImprimeCupomEmbarqueVendaAberto;    
    }

    public void setIndNaoImprimeCupomEmbarqueVendaAberto(Boolean indNaoImprimeCupomEmbarqueVendaAberto) {
        this.indNaoImprimeCupomEmbarqueVendaAberto = indNaoImprimeCupomEmbarqueVendaAberto;
    }
    public Boolean getIndNaoImprimeCupomEmbarqueConfirmacaoAberto() {
        // Null is reported as false, the same default as the open-sale variant above.
        return indNaoImprimeCupomEmbarqueConfirmacaoAberto == null ? false : indNaoImprimeCupomEmbarqueConfirmacaoAberto;    
    }
    
    public void setIndNaoImprimeCupomEmbarqueConfirmacaoAberto(Boolean indNaoImprimeCupomEmbarqueConfirmacaoAberto) {
        this.indNaoImprimeCupomEmbarqueConfirmacaoAberto = indNaoImprimeCupomEmbarqueConfirmacaoAberto;
    }
    
    public Boolean getIndSeguroOpcionalW2Digital() {
        // Null is reported as false; the copy constructor reads through this getter, so a copied
        // company stores false instead of null.
        return indSeguroOpcionalW2Digital != null ? indSeguroOpcionalW2Digital : false;
    }

    public void setIndSeguroOpcionalW2Digital(Boolean indSeguroOpcionalW2Digital) {
        this.indSeguroOpcionalW2Digital = indSeguroOpcionalW2Digital;
    }
    public Boolean getIndLimitaCategoriaPorCorrida() {
	// Boolean.TRUE.equals gives true only for a stored true; both null and false yield false.
	return Boolean.TRUE.equals(indLimitaCategoriaPorCorrida);
    }

    public void setIndLimitaCategoriaPorCorrida(Boolean indLimitaCategoriaPorCorrida) {
	this.indLimitaCategoriaPorCorrida = indLimitaCategoriaPorCorrida;
    }
    
    public Boolean getIndSegundaViaSegOpcional() {
        // Null is reported as false.
        return indSegundaViaSegOpcional == null ? false : indSegundaViaSegOpcional;
    }

    public void setIndSegundaViaSegOpcional(Boolean indSegundaViaSegOpcional) {
	this.indSegundaViaSegOpcional = indSegundaViaSegOpcional;
    }
    
    public Boolean getIndJurosCredito() {
	// Raw getter: returns null when the flag was never set.
	return this.indJurosCredito;
    }

    public void setIndJurosCredito(Boolean indJurosCredito) {
	this.indJurosCredito = indJurosCredito;
    }
    
    public Boolean getIndTaxaConvenienciaSoVenda() {
	// Null is reported as false.
	return indTaxaConvenienciaSoVenda == null ? false : indTaxaConvenienciaSoVenda;    
    }

    public void setIndTaxaConvenienciaSoVenda(Boolean indTaxaConvenienciaSoVenda) {
        this.indTaxaConvenienciaSoVenda = indTaxaConvenienciaSoVenda;
    }
    
    public String getHoraInicioEmbarque() {
	// Returned exactly as stored, with no time parsing; it is null unless set.
	return horaInicioEmbarque;
    }
    
    public void setHoraInicioEmbarque(String horaInicioEmbarque) {
	this.horaInicioEmbarque = horaInicioEmbarque;
    }
    
    public String getHoraFimEmbarque() {
	return horaFimEmbarque;
    }
    
    public void setHoraFimEmbarque(String horaFimEmbarque) {
	this.horaFimEmbarque = horaFimEmbarque;
    }
    
    public Boolean getIndIntegracaoAGR() {
        // Null is reported as false, so an unset value reads as the integration being off whether
        // or not senhaIntegracaoAGR holds a value.
        return indIntegracaoAGR == null ? false : indIntegracaoAGR;
    }

    public void setIndIntegracaoAGR(Boolean indIntegracaoAGR) {
	this.indIntegracaoAGR = indIntegracaoAGR;
    }
    
    public String getSenhaIntegracaoAGR() {
	// Returned exactly as stored, with no check against getIndIntegracaoAGR.
	return senhaIntegracaoAGR;
    }
    
    public void setSenhaIntegracaoAGR(String senhaIntegracaoAGR) {
	this.senhaIntegracaoAGR = senhaIntegracaoAGR;
    }
    
    public Boolean getIndImpressaoAposConfAberto() {
	// Raw getter: returns null when the flag was never set, unlike most other getters for
	// open-sale flags.
	return indImpressaoAposConfAberto;
    }

    public void setIndImpressaoAposConfAberto(Boolean indImpressaoAposConfAberto) {
	this.indImpressaoAposConfAberto = indImpressaoAposConfAberto;
    }
}
