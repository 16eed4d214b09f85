/*
 * Carries the data of one ticket cancellation: trip, seat, folio and operation identifiers, the
 * original price, OCD refund and penalty amounts split by credit card, debit card and PIX, card
 * transaction numbers, PIX recipient data, the result code and error message, and the items to
 * reverse. Instances are serialized by XStream, which by default reads and writes the fields
 * directly, so field names become element names and renaming a field changes the XML. Every
 * accessor simply gets or sets its field except getIndEstornoOcdPix, which turns null into false.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.transporte.eventoextra.ItemNovoEventoExtra;
import com.lanbemex.ventaboletos.utilerias.xml.converter.FloatStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.LongStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.util.List;

public class CajaCancelacion
{
    
    /**
     * XStream maps this field with LongStringNullConverter instead of its default Long handling,
     * and the Float fields below use FloatStringNullConverter the same way. If a field's type
     * changes, its converter must still fit that type.
     */
    @XStreamConverter(LongStringNullConverter.class)
    private Long corrida_id;
    /**
     * The travel date and time are kept as a String; no format is parsed or checked here.
     */
    @SuppressWarnings("unused")
    private String fecHorViaje;
    @SuppressWarnings("unused")
    private String nombPasajero;
    /**
     * Seat, folio and operation numbers are kept as strings, so leading zeros or non-digit
     * characters pass through unchanged.
     */
    private String numeAsiento;
    private String numeFolio;
    private String numeOperacion;
    
    // Valor original do Boleto vendido
    @XStreamConverter(FloatStringNullConverter.class)
    private Float precio;
    
    //Dados necessários para estorno dos Valores Pagos do OCD
    private String localizadorOCD;
    /**
     * The OCD payment date and amount are plain strings, unlike the Float amounts, and they have
     * no XStream converter.
     */
    @SuppressWarnings("unused")
    private String fechpagarOCD;
    @SuppressWarnings("unused")
    private String valorpagarOCD;
    /**
     * The amounts are boxed Float, so a field can hold null apart from 0, and unboxing an unset
     * one throws NullPointerException. Float precision also applies to any sums made from them.
     */
    @XStreamConverter(FloatStringNullConverter.class)
    private Float penalizacionOCD;
    @XStreamConverter(FloatStringNullConverter.class)
    private Float penalizacionOCDTarjeta; //Valor da penalidade do OCD descontado do valor na trilha 2
    @XStreamConverter(FloatStringNullConverter.class)
    private Float valorTarjetaOCD; //Valor estornado na trilha 2 
    @XStreamConverter(FloatStringNullConverter.class)
    private Float valorPenalizacionOCD; // Valor da trilha quando cancelado o OCD.
    @XStreamConverter(FloatStringNullConverter.class)
    private Float valorCreditoSinSeguro; //Valor Credito para fazer o estorno do sem Seguro no cartao
    @XStreamConverter(FloatStringNullConverter.class)
    private Float valorPagarSinSeguro; //Valor a cobrar o sem Seguro
    
    // Dados necessários para estorno EFETIVO do OCD PAGO VIA PIX
    @XStreamConverter(FloatStringNullConverter.class)
    private Float ocdValorEstornoPixSinSeguro; //Valor do estorno do sem seguro sem duplicidade
    @XStreamConverter(FloatStringNullConverter.class)
    private Float ocdPenalizacionEstornoPix; //Penalizacao sem duplicidade
    /**
     * Total PIX refund, stored beside the no-insurance refund and the penalty above; nothing in
     * this class sums them or checks them against each other.
     */
    @XStreamConverter(FloatStringNullConverter.class)
    private Float ocdvalorEstornoPix;

    //Dados necessários para estorno dos Valor Sem Seguro descontado do Cartão
    private String nsu;
    private String nsuHost;
    private String numCartao;
    
    //Flag utilizada para identificar se o OCD foi pago em dinheiro (true) ou cartão (false)
    private Boolean indOcdDinheiro;
    
    //Mensagem de erro para exibir caso ocorra algum problema no serviço de cancelamento
    private String mensagemErro;

    //Código do retorno do Cancelamento
    private String cStat;
    
    //Dados necessários para estorno da Trilha 2 com tipo de cartao Debito
    private String nsuDebito;
    /**
     * Mirrors nsu, nsuHost and numCartao for the debit track. The credit and debit sets are
     * separate fields, each read and written independently.
     */
    private String nsuHostDebito;
    private String numCartaoDebito;
    @XStreamConverter(FloatStringNullConverter.class)
    private Float valorTarjetaDebitoOCD;
    @XStreamConverter(FloatStringNullConverter.class)
    private Float valorDebitoSinSeguro;
    @XStreamConverter(FloatStringNullConverter.class)
    private Float penalizacionOCDTarjetaDebito;

    //Numero de Fatura do Saftao para ser utilizado no Credit Note
    private String numFaturaSaftao;
    /**
     * boletoId is a plain Long with no XStream converter, unlike corrida_id, so XStream's default
     * handling applies to it.
     */
    private Long boletoId;
    
    // Itens para estorno
    private List<ItemNovoEventoExtra> itemNovoEventoExtraList;

    /**
     * A primitive boolean, so it is false unless set and is never null. Its getter and setter
     * expose the property as taxaEmbarqueCancelada, while XStream uses the field name
     * isTaxaEmbarqueCancelada.
     */
    private boolean isTaxaEmbarqueCancelada; // Se a TE foi cancelada ou não
    
    /**
     * This field may hold null after deserialization or after setIndEstornoOcdPix(null); only the
     * getter hides that as false.
     */
    @SuppressWarnings("unused")
    private Boolean indEstornoOcdPix;
    /**
     * Recipient data for a PIX refund; none of these fields is checked or formatted here.
     */
    private String estornoOcdPixNome;
    private String estornoOcdPixCpfCnpj;
    private String estornoOcdPixTelefone;
    private String estornoOcdPixChavePix;
    private String estornoOcdPixTipoChavePix;
    private String hash;
    
    /**
     * The accessor names keep the field's underscore, so tools that derive property names from
     * getters see corrida_id.
     */
    public Long getCorrida_id()
    {
        return corrida_id;
    }

    public void setCorrida_id(Long corrida_id)
    {
        this.corrida_id = corrida_id;
    }

    public String getFecHorViaje()
    {
        return fecHorViaje;
    }

    public void setFecHorViaje(String fecHorViaje)
    {
        this.fecHorViaje = fecHorViaje;
    }

    public String getNombPasajero()
    {
        return nombPasajero;
    }

    public void setNombPasajero(String nombPasajero)
    {
        this.nombPasajero = nombPasajero;
    }

    public String getNumeAsiento()
    {
        return numeAsiento;
    }

    public void setNumeAsiento(String numeAsiento)
    {
        this.numeAsiento = numeAsiento;
    }

    public String getNumeFolio()
    {
        return numeFolio;
    }

    public void setNumeFolio(String numeFolio)
    {
        this.numeFolio = numeFolio;
    }

    public String getNumeOperacion()
    {
        return numeOperacion;
    }

    public void setNumeOperacion(String numeOperacion)
    {
        this.numeOperacion = numeOperacion;
    }

    public Float getPrecio()
    {
        return precio;
    }

    public void setPrecio(Float precio)
    {
        this.precio = precio;
    }

    public String getLocalizadorOCD()
    {
        return localizadorOCD;
    }

    public void setLocalizadorOCD(String localizadorOCD)
    {
        this.localizadorOCD = localizadorOCD;
    }

    public String getFechpagarOCD()
    {
        return fechpagarOCD;
    }

    public void setFechpagarOCD(String fechpagarOCD)
    {
        this.fechpagarOCD = fechpagarOCD;
    }

    public String getValorpagarOCD()
    {
        return valorpagarOCD;
    }

    public void setValorpagarOCD(String valorpagarOCD)
    {
        this.valorpagarOCD = valorpagarOCD;
    }

    public Float getPenalizacionOCD()
    {
        return penalizacionOCD;
    }

    public void setPenalizacionOCD(Float penalizacionOCD)
    {
        this.penalizacionOCD = penalizacionOCD;
    }

    public Float getValorPenalizacionOCD()
    {
        return valorPenalizacionOCD;
    }

    public void setValorPenalizacionOCD(Float valorPenalizacionOCD)
    {
        this.valorPenalizacionOCD = valorPenalizacionOCD;
    }

    public Float getPenalizacionOCDTarjeta()
    {
        return penalizacionOCDTarjeta;
    }

    public void setPenalizacionOCDTarjeta(Float penalizacionOCDTarjeta)
    {
        this.penalizacionOCDTarjeta = penalizacionOCDTarjeta;
    }

    public Float getValorTarjetaOCD()
    {
        return valorTarjetaOCD;
    }

    public void setValorTarjetaOCD(Float valorTarjetaOCD)
    {
        this.valorTarjetaOCD = valorTarjetaOCD;
    }

    public String getNsu()
    {
        return nsu;
    }

    public void setNsu(String nsu)
    {
        this.nsu = nsu;
    }

    public String getNsuHost()
    {
        return nsuHost;
    }

    public void setNsuHost(String nsuHost)
    {
        this.nsuHost = nsuHost;
    }

    public String getNumCartao()
    {
        return numCartao;
    }

    public void setNumCartao(String numCartao)
    {
        this.numCartao = numCartao;
    }

    public Float getValorCreditoSinSeguro()
    {
        return valorCreditoSinSeguro;
    }

    public void setValorCreditoSinSeguro(Float valorCreditoSinSeguro)
    {
        this.valorCreditoSinSeguro = valorCreditoSinSeguro;
    }

    public Float getValorPagarSinSeguro()
    {
        return valorPagarSinSeguro;
    }

    public void setValorPagarSinSeguro(Float valorPagarSinSeguro)
    {
        this.valorPagarSinSeguro = valorPagarSinSeguro;
    }

    /**
     * Returns the raw Boolean with its three states, so a caller unboxing it gets a
     * NullPointerException when it was never set, unlike getIndEstornoOcdPix.
     */
    public Boolean getIndOcdDinheiro()
    {
        return indOcdDinheiro;
    }

    public void setIndOcdDinheiro(Boolean indOcdDinheiro)
    {
        this.indOcdDinheiro = indOcdDinheiro;
    }

    public String getMensagemErro()
    {
        return mensagemErro;
    }

    public void setMensagemErro(String mensagemErro)
    {
        this.mensagemErro = mensagemErro;
    }

    /**
     * The getter and setter keep the field's lowercase c after get and set, so JavaBeans
     * introspection reports the property as cStat.
     */
    public String getcStat()
    {
        return cStat;
    }

    public void setcStat(String cStat)
    {
        this.cStat = cStat;
    }

    public String getNsuDebito()
    {
        return nsuDebito;
    }

    public void setNsuDebito(String nsuDebito)
    {
        this.nsuDebito = nsuDebito;
    }

    public String getNsuHostDebito()
    {
        return nsuHostDebito;
    }

    public void setNsuHostDebito(String nsuHostDebito)
    {
        this.nsuHostDebito = nsuHostDebito;
    }

    public String getNumCartaoDebito()
    {
        return numCartaoDebito;
    }

    public void setNumCartaoDebito(String numCartaoDebito)
    {
        this.numCartaoDebito = numCartaoDebito;
    }

    public Float getValorTarjetaDebitoOCD()
    {
        return valorTarjetaDebitoOCD;
    }

    public void setValorTarjetaDebitoOCD(Float valorTarjetaDebitoOCD)
    {
        this.valorTarjetaDebitoOCD = valorTarjetaDebitoOCD;
    }

    public Float getValorDebitoSinSeguro()
    {
        return valorDebitoSinSeguro;
    }

    public void setValorDebitoSinSeguro(Float valorDebitoSinSeguro)
    {
        this.valorDebitoSinSeguro = valorDebitoSinSeguro;
    }

    public Float getPenalizacionOCDTarjetaDebito()
    {
        return penalizacionOCDTarjetaDebito;
    }

    public void setPenalizacionOCDTarjetaDebito(Float penalizacionOCDTarjetaDebito)
    {
        this.penalizacionOCDTarjetaDebito = penalizacionOCDTarjetaDebito;
    }

    public String getNumFaturaSaftao() {
      return numFaturaSaftao;
    }

    public void setNumFaturaSaftao(String numFaturaSaftao) {
        this.numFaturaSaftao = numFaturaSaftao;
    }

    public Long getBoletoId() {
        return boletoId;
    }

    public void setBoletoId(Long boletoId) {
        this.boletoId = boletoId;
    }

    /**
     * Returns the stored list itself, with no copy and no lazy creation. It is null until set, and
     * changes made through it affect this object.
     */
    public List<ItemNovoEventoExtra> getItemNovoEventoExtraList() {
        return itemNovoEventoExtraList;
    }

    public void setItemNovoEventoExtraList(
            List<ItemNovoEventoExtra> itemNovoEventoExtraList) {
        this.itemNovoEventoExtraList = itemNovoEventoExtraList;
    }

    public boolean isTaxaEmbarqueCancelada() {
        return isTaxaEmbarqueCancelada;
    }

    public void setTaxaEmbarqueCancelada(boolean isTaxaEmbarqueCancelada) {
        this.isTaxaEmbarqueCancelada = isTaxaEmbarqueCancelada;
    }

    public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

    public Float getOcdValorEstornoPixSinSeguro() {
        return ocdValorEstornoPixSinSeguro;
    }

    public void setOcdValorEstornoPixSinSeguro(Float ocdValorEstornoPixSinSeguro) {
        this.ocdValorEstornoPixSinSeguro = ocdValorEstornoPixSinSeguro;
    }

    public Float getOcdPenalizacionEstornoPix() {
        return ocdPenalizacionEstornoPix;
    }

    public void setOcdPenalizacionEstornoPix(Float ocdPenalizacionEstornoPix) {
        this.ocdPenalizacionEstornoPix = ocdPenalizacionEstornoPix;
    }

    public Float getOcdvalorEstornoPix() {
        return ocdvalorEstornoPix;
    }

    public void setOcdvalorEstornoPix(Float ocdvalorEstornoPix) {
        this.ocdvalorEstornoPix = ocdvalorEstornoPix;
    }

    public String getEstornoOcdPixNome() {
        return estornoOcdPixNome;
    }

    public void setEstornoOcdPixNome(String estornoOcdPixNome) {
        this.estornoOcdPixNome = estornoOcdPixNome;
    }

    public String getEstornoOcdPixCpfCnpj() {
        return estornoOcdPixCpfCnpj;
    }

    public void setEstornoOcdPixCpfCnpj(String estornoOcdPixCpfCnpj) {
        this.estornoOcdPixCpfCnpj = estornoOcdPixCpfCnpj;
    }

    public String getEstornoOcdPixTelefone() {
        return estornoOcdPixTelefone;
    }

    public void setEstornoOcdPixTelefone(String estornoOcdPixTelefone) {
        this.estornoOcdPixTelefone = estornoOcdPixTelefone;
    }

    public String getEstornoOcdPixChavePix() {
        return estornoOcdPixChavePix;
    }

    public void setEstornoOcdPixChavePix(String estornoOcdPixChavePix) {
        this.estornoOcdPixChavePix = estornoOcdPixChavePix;
    }

    public String getEstornoOcdPixTipoChavePix() {
        return estornoOcdPixTipoChavePix;
    }

    public void setEstornoOcdPixTipoChavePix(String estornoOcdPixTipoChavePix) {
        this.estornoOcdPixTipoChavePix = estornoOcdPixTipoChavePix;
    }

    /**
     * Maps a null field to false, autoboxed to Boolean.FALSE, so this getter never returns null.
     * The field itself keeps null, and that null is what XStream sees, since XStream reads the
     * field and not this getter.
     */
    public Boolean getIndEstornoOcdPix() {
        return indEstornoOcdPix == null ? false : indEstornoOcdPix;
    }

    /**
     * Accepts null, which a later get still reports as false.
     */
    public void setIndEstornoOcdPix(Boolean indEstornoOcdPix) {
        this.indEstornoOcdPix = indEstornoOcdPix;
    }
}
