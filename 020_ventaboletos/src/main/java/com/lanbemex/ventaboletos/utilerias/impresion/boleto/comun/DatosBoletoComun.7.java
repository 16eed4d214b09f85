package com.lanbemex.ventaboletos.utilerias.impresion.boleto.comun;
import com.lanbemex.utileriascomunes.ManejaFecha;
import com.lanbemex.ventaboletos.transporte.TaxaEmbarqueW2IImprimir;
import com.lanbemex.ventaboletos.utilerias.xml.converter.BigDecimalStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.FloatStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import org.apache.commons.lang.StringUtils;

/**
 * Ticket printing data: price totals, discounts, fiscal document fields
 * and related accessors.
 */
public class DatosBoletoComun {

    /**
     * Scale used for monetary comparisons, in decimal places.
     */
    private static Integer SCALE = 2;
    private String precio;
    private String precioBase;
    private String importeTaxaEmbarque;
    private String importeSeguro;
    private String importePedagio;
    private String importeOutros;
    private String precioAlias;
    private String dataEmissao;
    private String empresaTelefoneSac;
    private String logradouroPuntoVenta;
    private String numeroPuntoVenta;
    private String bairroPuntoVenta;
    private String cidadePuntoVenta;
    private String numIEInscricaoEstadual;
    private String numCNPJInscricaoEstadual;
    private String logradouroInscricaoEstadual;
    private String numeroInscricaoEstadual;
    private String bairroInscricaoEstadual;
    private String cidadeInscricaoEstadual;
    private String ufInscricaoEstadual;
    private String cepInscricaoEstadual;
    private String complementoInscricaoEstadual;
    private TaxaEmbarqueW2IImprimir taxaEmbarque;
    private String valorTotalBilheteOriginal;
    private Boolean cambiarTitularidad;
    private Boolean imprimeSegundaViaTransferencia;
    private Boolean imprimeDuasViasOrgaoConcedente;
    private String descontoTaxaEmbarque;
    private String descontoSeguro;
    private String descontoPedagio;
    private String descontoOutros;
    private String serieImpFiscalOriginal;

    private String siteAcesso;
    private String chBPe;
    private String nProt;
    private String dhRecbto;
    private String tpAmb;
    private String serie;
    private String numBpe;

    /**
     * Change and amount paid are written and read through a converter that treats an empty string
     * as null.
     */
    @XStreamConverter(BigDecimalStringNullConverter.class)
    private BigDecimal troco;

    @XStreamConverter(BigDecimalStringNullConverter.class)
    private BigDecimal valorPago;

    private String outrosTributos;
    private String desconto;
    private Boolean indBPeEmpresa;
    private Boolean indBPeEstacao;
    private Boolean indBPeUF;
    private Boolean indContingencia;
    private String tipoSubstituicao;
    private String cStat;
    private String enderecoAgencia;

    private Integer marca_id;
    private Integer categoriaId;

    private String fecHorSal;

    private String fecCorrida;
    private String dataOriginalVenda;
    private String numFolioSistemaOriginalVenda;

    /**
     * Controla a impressao de 2 vias
     */
    private Boolean indImprime2Vias;

    private Boolean imprimeSomenteCupomEmbarque;

    private String codigoDescontoMonotrip;
    private String codigoDescontoBPe;
    private Integer codanttOrigen;
    private Integer codanttDestino;

    /**
     * The pricing value is read through a converter that treats an empty string as null. Only
     * positive values count toward getPrecioTotalBase.
     */
    @XStreamConverter(FloatStringNullConverter.class)
    private Float precioPricing;

    private String infoPasajero;

    private String codigoDeBarras;

    private Boolean indRutaInternacional;

    private Boolean isSegundaVia;

    private String numDav;

    private String numCce;

    private String valorTotalDescuentoConvenio;

    private BigDecimal taxaConvenienciaSVI;

    /**
     * Tells whether the amount paid is strictly below the original fare. A null or blank value on
     * either side counts as zero. Commas are stripped first, so "1,234.50" parses as 1234.50.
     */
    private boolean isPrecioPagadoIsMenorPrecioOriginal() {
        BigDecimal precioPago = StringUtils.isBlank(getPrecio()) ? BigDecimal.ZERO
                : new BigDecimal(getPrecio().replaceAll(",", ""));
        precioPago.setScale(SCALE.intValue(), RoundingMode.HALF_EVEN);
        BigDecimal precioOriginal = StringUtils.isBlank(getPrecioOriginalTarifa()) ? BigDecimal.ZERO
                : new BigDecimal(getPrecioOriginalTarifa().replaceAll(",", ""));
        precioOriginal.setScale(SCALE.intValue(), RoundingMode.HALF_EVEN);
        // compareTo returns -1 only when the paid amount is strictly lower. An equal amount yields
        // false.
        if (precioPago.compareTo(precioOriginal) == -1) {
            return true;
        }
        return false;
    }

    public String getValorTotalBilheteOriginal() {
        return valorTotalBilheteOriginal;
    }

    public void setValorTotalBilheteOriginal(String valorTotalBilheteOriginal) {
        this.valorTotalBilheteOriginal = valorTotalBilheteOriginal;
    }

    public Boolean getCambiarTitularidad() {
        return cambiarTitularidad;
    }

    public void setCambiarTitularidad(Boolean cambiarTitularidad) {
        this.cambiarTitularidad = cambiarTitularidad;
    }

    /**
     * A null flag is reported as false, so callers never need to unbox a null here.
     */
    public Boolean getImprimeDuasViasOrgaoConcedente() {
        return imprimeDuasViasOrgaoConcedente != null ? imprimeDuasViasOrgaoConcedente.booleanValue() : false;
    }

    public void setImprimeDuasViasOrgaoConcedente(Boolean imprimeDuasViasOrgaoConcedente) {
        this.imprimeDuasViasOrgaoConcedente = imprimeDuasViasOrgaoConcedente;
    }

    public Boolean getImprimeSegundaViaTransferencia() {
        return imprimeSegundaViaTransferencia;
    }

    public void setImprimeSegundaViaTransferencia(Boolean imprimeSegundaViaTransferencia) {
        this.imprimeSegundaViaTransferencia = imprimeSegundaViaTransferencia;
    }

    public TaxaEmbarqueW2IImprimir getTaxaEmbarque() {
        return taxaEmbarque;
    }

    public void setTaxaEmbarque(TaxaEmbarqueW2IImprimir taxaEmbarque) {
        this.taxaEmbarque = taxaEmbarque;
    }

    public String getDescontoTaxaEmbarque() {
        return descontoTaxaEmbarque;
    }

    public void setDescontoTaxaEmbarque(String descontoTaxaEmbarque) {
        this.descontoTaxaEmbarque = descontoTaxaEmbarque;
    }

    public String getDescontoSeguro() {
        return descontoSeguro;
    }

    public void setDescontoSeguro(String descontoSeguro) {
        this.descontoSeguro = descontoSeguro;
    }

    public String getDescontoPedagio() {
        return descontoPedagio;
    }

    public void setDescontoPedagio(String descontoPedagio) {
        this.descontoPedagio = descontoPedagio;
    }

    public String getDescontoOutros() {
        return descontoOutros;
    }

    public void setDescontoOutros(String descontoOutros) {
        this.descontoOutros = descontoOutros;
    }

    public String getSerieImpFiscalOriginal() {
        return serieImpFiscalOriginal;
    }

    public void setSerieImpFiscalOriginal(String serieImpFiscalOriginal) {
        this.serieImpFiscalOriginal = serieImpFiscalOriginal;
    }

    public String getSiteAcesso() {
        return siteAcesso;
    }

    public void setSiteAcesso(String siteAcesso) {
        this.siteAcesso = siteAcesso;
    }

    public String getChBPe() {
        return chBPe;
    }

    public void setChBPe(String chBPe) {
        this.chBPe = chBPe;
    }

    public String getnProt() {
        return nProt;
    }

    public void setnProt(String nProt) {
        this.nProt = nProt;
    }

    public String getDhRecbto() {
        return dhRecbto;
    }

    public void setDhRecbto(String dhRecbto) {
        this.dhRecbto = dhRecbto;
    }

    public String getTpAmb() {
        return tpAmb;
    }

    public void setTpAmb(String tpAmb) {
        this.tpAmb = tpAmb;
    }

    public Boolean getIndBPeEmpresa() {
        return indBPeEmpresa;
    }

    public void setIndBPeEmpresa(Boolean indBPeEmpresa) {
        this.indBPeEmpresa = indBPeEmpresa;
    }

    public Boolean getIndBPeEstacao() {
        return indBPeEstacao;
    }

    public void setIndBPeEstacao(Boolean indBPeEstacao) {
        this.indBPeEstacao = indBPeEstacao;
    }

    public Boolean getIndBPeUF() {
        return indBPeUF;
    }

    public void setIndBPeUF(Boolean indBPeUF) {
        this.indBPeUF = indBPeUF;
    }

    public Integer getMarca_id() {
        return marca_id;
    }

    public void setMarca_id(Integer marca_id) {
        this.marca_id = marca_id;
    }

    public String getEnderecoAgencia() {
        return enderecoAgencia;
    }

    public void setEnderecoAgencia(String enderecoAgencia) {
        this.enderecoAgencia = enderecoAgencia;
    }

    public Integer getCategoriaId() {
        return categoriaId;
    }

    public void setCategoriaId(Integer categoriaId) {
        this.categoriaId = categoriaId;
    }

    public String getNumIEInscricaoEstadual() {
        return numIEInscricaoEstadual;
    }

    public void setNumIEInscricaoEstadual(String numIEInscricaoEstadual) {
        this.numIEInscricaoEstadual = numIEInscricaoEstadual;
    }

    public String getPrecioBase() {
        return precioBase;
    }

    public void setPrecioBase(String precioBase) {
        this.precioBase = precioBase;
    }

    /**
     * Full fare before discounts: precioBase plus insurance, boarding fee, other charges and toll.
     * The convenience fee is added only when it is positive, and so is the pricing value. Each
     * text field goes through limpaCampo, so null or empty counts as zero. Any other non-numeric
     * text, including whitespace only, throws NumberFormatException.
     */
    public BigDecimal getPrecioTotalBase() {
        // A null or empty base price starts the sum at 0.00 instead of failing.
        BigDecimal total = new BigDecimal(limpaCampo(this.precioBase));
        if (this.importeSeguro != null && !this.importeSeguro.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importeSeguro)));
        if (this.importeTaxaEmbarque != null && !this.importeTaxaEmbarque.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importeTaxaEmbarque)));
        if (this.importeOutros != null && !this.importeOutros.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importeOutros)));
        if (this.importePedagio != null && !this.importePedagio.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importePedagio)));

        // Zero or negative convenience fees are ignored rather than subtracted.
        if (this.taxaConvenienciaSVI != null && this.taxaConvenienciaSVI.compareTo(BigDecimal.ZERO) > 0) {
            total = total.add(taxaConvenienciaSVI);
        }

        // Only this total includes the pricing value; getPrecioTotalPago never adds it. The Float
        // is widened exactly by new BigDecimal(float), so a value such as 10.1f contributes its
        // full binary expansion (10.1000003814...), not 10.10.
        if (this.getPrecioPricing() != null && this.getPrecioPricing() > 0L) {
            total = total.add(new BigDecimal(this.getPrecioPricing()));
        }

        return total;
    }

    /**
     * Total actually charged. It uses the same surcharges as getPrecioTotalBase, but starts from
     * precio instead of precioBase and leaves out the pricing value. Keep the two surcharge lists
     * in step, or the difference computed below will drift.
     */
    public BigDecimal getPrecioTotalPago() {
        BigDecimal total = new BigDecimal(limpaCampo(this.precio));
        if (this.importeSeguro != null && !this.importeSeguro.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importeSeguro)));
        if (this.importeTaxaEmbarque != null && !this.importeTaxaEmbarque.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importeTaxaEmbarque)));
        if (this.importeOutros != null && !this.importeOutros.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importeOutros)));
        if (this.importePedagio != null && !this.importePedagio.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importePedagio)));

        if (this.taxaConvenienciaSVI != null && this.taxaConvenienciaSVI.compareTo(BigDecimal.ZERO) > 0) {
            total = total.add(taxaConvenienciaSVI);
        }

        return total;
    }

    /**
     * Discount shown on the ticket, computed as base total minus paid total, and never negative.
     * For example, a base of 100.00 plus a 5.00 fee gives 105.00, and a price of 80.00 plus the
     * same fee gives 85.00, so the result is 20.00. If the paid total is higher, 0 is returned
     * instead of a negative amount.
     */
    public BigDecimal getDescontoPrecioTotalBasePrecioTotalPago() {
        BigDecimal totalPrecioBase = this.getPrecioTotalBase();
        BigDecimal totalPrecioPago = this.getPrecioTotalPago();

        // This clamps at zero so a surcharge present only in the paid side never prints a negative
        // discount.
        if (totalPrecioBase.compareTo(totalPrecioPago) < 0)
            return BigDecimal.ZERO;
        else
            return totalPrecioBase.subtract(totalPrecioPago);
    }

    public String getFecHorSal() {
        return fecHorSal;
    }

    public void setFecHorSal(String fecHorSal) {
        this.fecHorSal = fecHorSal;
    }

    public String getFecCorrida() {
        return fecCorrida;
    }

    public void setFecCorrida(String fecCorrida) {

        this.fecCorrida = fecCorrida;
    }

    /**
     * Re-renders the emission date from a two-digit-year pattern (dd/MM/yy) to a four-digit-year
     * pattern (dd/MM/yyyy). Parsing is delegated to ManejaFecha. Any failure, including a null
     * date, prints the stack trace and returns an empty string instead of propagating.
     */
    public String getDataEmissaoYYYY() {
        // A new SimpleDateFormat is created on every call; instances of that class are not
        // thread-safe, so this one must not be shared.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            return sdf.format(ManejaFecha.getFechaHoraFormatada("dd/MM/yy", this.dataEmissao));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * This is the inverse of getDataEmissaoYYYY: it turns a dd/MM/yyyy original sale date into
     * dd/MM/yy. It returns an empty string when parsing fails.
     */
    public String getDataOriginalVendaYY() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        try {
            return sdf.format(ManejaFecha.getFechaHoraFormatada("dd/MM/yyyy", this.dataOriginalVenda));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The original sale date is stored in the four-digit-year form, so it is returned unchanged.
     */
    public String getDataOriginalVendaYYYY() {
        return dataOriginalVenda;
    }

    public String getDataOriginalVenda() {
        return dataOriginalVenda;
    }

    public void setDataOriginalVenda(String dataOriginalVenda) {
        this.dataOriginalVenda = dataOriginalVenda;
    }

    public String getNumFolioSistemaOriginalVenda() {
        return numFolioSistemaOriginalVenda;
    }

    public void setNumFolioSistemaOriginalVenda(String numFolioSistemaOriginalVenda) {
        this.numFolioSistemaOriginalVenda = numFolioSistemaOriginalVenda;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getOutrosTributos() {
        return outrosTributos;
    }

    public void setOutrosTributos(String outrosTributos) {
        this.outrosTributos = outrosTributos;
    }

    public String getDesconto() {
        return desconto;
    }

    public void setDesconto(String desconto) {
        this.desconto = desconto;
    }

    public String getNumCNPJInscricaoEstadual() {
        return numCNPJInscricaoEstadual;
    }

    public void setNumCNPJInscricaoEstadual(String numCNPJInscricaoEstadual) {
        this.numCNPJInscricaoEstadual = numCNPJInscricaoEstadual;
    }

    public String getLogradouroInscricaoEstadual() {
        return logradouroInscricaoEstadual;
    }

    public void setLogradouroInscricaoEstadual(String logradouroInscricaoEstadual) {
        this.logradouroInscricaoEstadual = logradouroInscricaoEstadual;
    }

    public String getNumeroInscricaoEstadual() {
        return numeroInscricaoEstadual;
    }

    public void setNumeroInscricaoEstadual(String numeroInscricaoEstadual) {
        this.numeroInscricaoEstadual = numeroInscricaoEstadual;
    }

    public String getBairroInscricaoEstadual() {
        return bairroInscricaoEstadual;
    }

    public void setBairroInscricaoEstadual(String bairroInscricaoEstadual) {
        this.bairroInscricaoEstadual = bairroInscricaoEstadual;
    }

    public String getCidadeInscricaoEstadual() {
        return cidadeInscricaoEstadual;
    }

    public void setCidadeInscricaoEstadual(String cidadeInscricaoEstadual) {
        this.cidadeInscricaoEstadual = cidadeInscricaoEstadual;
    }

    public String getUfInscricaoEstadual() {
        return ufInscricaoEstadual;
    }

    public void setUfInscricaoEstadual(String ufInscricaoEstadual) {
        this.ufInscricaoEstadual = ufInscricaoEstadual;
    }

    public String getLogradouroPuntoVenta() {
        return logradouroPuntoVenta;
    }

    public void setLogradouroPuntoVenta(String logradouroPuntoVenta) {
        this.logradouroPuntoVenta = logradouroPuntoVenta;
    }

    public String getNumeroPuntoVenta() {
        return numeroPuntoVenta;
    }

    public void setNumeroPuntoVenta(String numeroPuntoVenta) {
        this.numeroPuntoVenta = numeroPuntoVenta;
    }

    public String getBairroPuntoVenta() {
        return bairroPuntoVenta;
    }

    public void setBairroPuntoVenta(String bairroPuntoVenta) {
        this.bairroPuntoVenta = bairroPuntoVenta;
    }

    public String getCidadePuntoVenta() {
        return cidadePuntoVenta;
    }

    public void setCidadePuntoVenta(String cidadePuntoVenta) {
        this.cidadePuntoVenta = cidadePuntoVenta;
    }

    public Boolean getIndImprime2Vias() {
        return indImprime2Vias;
    }

    public void setIndImprime2Vias(Boolean indImprime2Vias) {
        this.indImprime2Vias = indImprime2Vias;
    }

    public Boolean getIndContingencia() {
        return indContingencia;
    }

    public void setIndContingencia(Boolean indContingencia) {
        this.indContingencia = indContingencia;
    }

    public String getcStat() {
        return cStat;
    }

    public void setcStat(String cStat) {
        this.cStat = cStat;
    }

    public String getTipoSubstituicao() {
        return tipoSubstituicao;
    }

    public void setTipoSubstituicao(String tipoSubstituicao) {
        this.tipoSubstituicao = tipoSubstituicao;
    }

    public String getCepInscricaoEstadual() {
        return cepInscricaoEstadual;
    }

    public void setCepInscricaoEstadual(String cepInscricaoEstadual) {
        this.cepInscricaoEstadual = cepInscricaoEstadual;
    }

    public String getComplementoInscricaoEstadual() {
        return complementoInscricaoEstadual;
    }

    public void setComplementoInscricaoEstadual(String complementoInscricaoEstadual) {
        this.complementoInscricaoEstadual = complementoInscricaoEstadual;
    }

    public String getCodigoDescontoMonotrip() {
        return codigoDescontoMonotrip;
    }

    public void setCodigoDescontoMonotrip(String codigoDescontoMonotrip) {
        this.codigoDescontoMonotrip = codigoDescontoMonotrip;
    }

    public Integer getCodanttOrigen() {
        return codanttOrigen;
    }

    public void setCodanttOrigen(Integer codanttOrigen) {
        this.codanttOrigen = codanttOrigen;
    }

    public Integer getCodanttDestino() {
        return codanttDestino;
    }

    public void setCodanttDestino(Integer codanttDestino) {
        this.codanttDestino = codanttDestino;
    }

    public Float getPrecioPricing() {
        return precioPricing;
    }

    public void setPrecioPricing(Float precioPricing) {
        this.precioPricing = precioPricing;
    }

    public String getNumBpe() {
        return numBpe;
    }

    public void setNumBpe(String numBpe) {
        this.numBpe = numBpe;
    }

    public String getCodigoDescontoBPe(){
        return codigoDescontoBPe;
    }

    public void setCodigoDescontoBPe(String codigoDescontoBPe){
        this.codigoDescontoBPe = codigoDescontoBPe;
    }

    // Strips thousands separators; null or empty counts as zero
    private String limpaCampo(String campo) {
        // "0.00" keeps the scale of 2 when a field is missing, so sums of absent values stay at
        // two decimals.
        return (campo != null && !StringUtils.isEmpty(campo)) ? campo.replaceAll(",", "") : "0.00";
    }

    public String getInfoPasajero() {
        return infoPasajero;
    }

    public void setInfoPasajero(String infoPasajero) {
        this.infoPasajero = infoPasajero;
    }

    public BigDecimal getTroco() {
        return troco;
    }

    public void setTroco(BigDecimal troco) {
        this.troco = troco;
    }

    public BigDecimal getValorPago() {
        return valorPago;
    }

    public void setValorPago(BigDecimal valorPago) {
        this.valorPago = valorPago;
    }

    public String getEmpresaTelefoneSac() {
        return empresaTelefoneSac;
    }

    public void setEmpresaTelefoneSac(String empresaTelefoneSac) {
        this.empresaTelefoneSac = empresaTelefoneSac;
    }

    /**
     * This returns the raw Boolean, so it may be null; unboxing it directly throws
     * NullPointerException.
     */
    public Boolean isImprimeSomenteCupomEmbarque() {
        return imprimeSomenteCupomEmbarque;
    }

    public void setImprimeSomenteCupomEmbarque(Boolean imprimeSomenteCupomEmbarque) {
        this.imprimeSomenteCupomEmbarque = imprimeSomenteCupomEmbarque;
    }

    /**
     * This returns the stored alias price without any formatting or fallback.
     */
    public String getPrecioAliasSomente() {
        return precioAlias;
    }

    public String getCodigoDeBarras() {
        return codigoDeBarras;
    }

    public void setCodigoDeBarras(String codigoDeBarras) {
        this.codigoDeBarras = codigoDeBarras;
    }

    public Boolean getIndRutaInternacional() {
        return indRutaInternacional;
    }

    public void setIndRutaInternacional(Boolean indRutaInternacional) {
        this.indRutaInternacional = indRutaInternacional;
    }

    public String getValorTotalDescuentoConvenio() {
        return valorTotalDescuentoConvenio;
    }

    public void setValorTotalDescuentoConvenio(String valorTotalDescuentoConvenio) {
        this.valorTotalDescuentoConvenio = valorTotalDescuentoConvenio;
    }

    public Boolean getIsSegundaVia() {
        return isSegundaVia;
    }

    public void setIsSegundaVia(Boolean isSegundaVia) {
        this.isSegundaVia = isSegundaVia;
    }

    public String getNumDav() {
        return numDav;
    }

    public void setNumDav(String numDav) {
        this.numDav = numDav;
    }

    public String getNumCce() {
        return numCce;
    }

    public void setNumCce(String numCce) {
        this.numCce = numCce;
    }
}
