/*
 * Holds one transbordo control record as a plain, mutable, serializable bean. It carries the
 * record key and its timestamps, the original and transbordo corrida, autobus and three conductor
 * slots for each side, the parada, the novedad, and the boleto count and money totals. The single
 * constructor fills 39 of the 48 instance fields in one call. The six license numbers, the two
 * BigDecimal totals and the boleto item list start as null and are filled only through their
 * setters. Every accessor reads or writes its field directly, with no checks, copies or derived
 * values.
 */
package com.lanbemex.ventaboletos.transporte.transbordo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Implements Serializable so instances can go through Java serialization. Writing throws
 * NotSerializableException if the runtime type of the list, or of any element in it, is not
 * serializable.
 */
public class ItemTransbordoCtrl implements Serializable {
    /**
     * Java serialization matches the stream against this value. While it stays 1L, adding or
     * removing fields still lets older streams load, with absent fields left null. Changing the
     * value makes previously written data unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The record key is a Long, while the other ids here are Integer. No field in this class is
     * required to be non-null.
     */
    private Long		transbordoCtrlId;
    private Date		fecHorTransbordo;
    /**
     * Stored independently of usuarioAnulacionTransbordoId. Nothing here ties the two together, so
     * either can be null while the other is set.
     */
    private Date		fecHoraAnulacionTransbordo;
    private Integer		usuarioTransbordoId;
    private Integer		usuarioAnulacionTransbordoId;
    private Integer		corridaOriginalId;
  	private Date		fecCorridaOriginal;
    private String		empresaCorridaOriginal;
    private Integer		corridaTransbordoId;
  	private Date		fecCorridaTransbordo;
    private String		empresaCorridaTransbordo;
    private Integer		autobusOriginalId;
  	private String		numAutobusOriginal;
  	private String		numMatriculaAutobusOriginal;
    private Integer		autobusTransbordoId;
  	private String		numAutobusTransbordo;
  	private String		numMatriculaAutobusTransbordo;
    /**
     * First of three numbered conductor slots on the original side. Each slot has a code, a nomb
     * value and a license number, but the constructor takes only the code and the nomb value.
     */
    private String		conductorOriginal1;
    private String		nombConductorOriginal1;
    /**
     * Left null by the constructor and filled only by setNumLicenciaConductorOriginal1. The other
     * five numLicencia fields behave the same way.
     */
    private String		numLicenciaConductorOriginal1;
    private String		conductorOriginal2;
    private String		nombConductorOriginal2;
    private String		numLicenciaConductorOriginal2;
    private String		conductorOriginal3;
    private String		nombConductorOriginal3;
    private String		numLicenciaConductorOriginal3;
    /**
     * The transbordo side has the same three-slot layout as the original side. Its license numbers
     * are likewise left out of the constructor.
     */
    private String		conductorTransbordo1;
    private String		nombConductorTransbordo1;
    private String		numLicenciaConductorTransbordo1;
    private String		conductorTransbordo2;
    private String		nombConductorTransbordo2;
    private String		numLicenciaConductorTransbordo2;
    private String		conductorTransbordo3;
    private String		nombConductorTransbordo3;
    private String		numLicenciaConductorTransbordo3;
    private String		rutaOriginal;
    private String		rutaTransbordo;
    /**
     * Id, cve and description of the parada are separate values. Setting one never updates the
     * others.
     */
    private Integer	paradaTransbordoId;
    private String		cveParadaTransbordo;
    private String		descParadaTransbordo;
  	/**
  	 * A separate Date from fecHorTransbordo. Neither is derived from the other, and the class does
  	 * not check their order.
  	 */
  	private Date		fecHorTransbordoParada;
    private String		novedadId;
    private String		descNovedad;
    /**
     * Kept alongside the Integer usuarioTransbordoId. The two are stored independently and nothing
     * keeps them consistent.
     */
    private String		usuarioTransbordo;
    /**
     * Passed to the constructor, not counted from itemsTransbordoCtrlBoleto, and nothing keeps it
     * equal to that list's size. For example, a record built with 4 and later given a 3-item list
     * reports 4 and 3.
     */
    private Integer		cantBoletosTransbordo;
    /**
     * Neither total is set by the constructor or summed from the boleto items. Both stay null
     * until their setters are called, so readers must handle null.
     */
    private BigDecimal	valorTotalTransbordoLiquidacion;
    private BigDecimal	valorTotalTransbordoPasajero;
    /**
     * Null after construction. The setter stores the caller's list itself, so changes made through
     * either reference are seen by both.
     */
    private List<ItemTransbordoCtrlBoleto>  itemsTransbordoCtrlBoleto;

    /**
     * Takes 39 arguments by position and copies each into its field without validation, so nulls
     * are kept as given. Many neighbouring parameters share a type, such as the String code and
     * nomb pair of each conductor slot. Passing two of them in the wrong order still compiles and
     * silently swaps the values. Since this is the only constructor declared, Java supplies no
     * no-argument constructor for this class.
     */
    public ItemTransbordoCtrl(Long transbordoCtrlId, Date fecHorTransbordo, Date fecHoraAnulacionTransbordo,
              Integer usuarioTransbordoId, Integer usuarioAnulacionTransbordoId, Integer corridaOriginalId,
              Date fecCorridaOriginal, String empresaCorridaOriginal, Integer corridaTransbordoId,
              Date fecCorridaTransbordo, String empresaCorridaTransbordo, Integer autobusOriginalId,
              String numAutobusOriginal, String numMatriculaAutobusOriginal, Integer autobusTransbordoId,
              String numAutobusTransbordo, String numMatriculaAutobusTransbordo,
              String conductorOriginal1, String nombConductorOriginal1,
              String conductorOriginal2, String nombConductorOriginal2,
              String conductorOriginal3, String nombConductorOriginal3,
              String conductorTransbordo1, String nombConductorTransbordo1,
              String conductorTransbordo2, String nombConductorTransbordo2,
              String conductorTransbordo3, String nombConductorTransbordo3,
              String rutaOriginal, String rutaTransbordo,
              Integer paradaTransbordoId, String cveParadaTransbordo,
              String descParadaTransbordo, Date fecHorTransbordoParada,
              String novedadId, String descNovedad, String usuarioTransbordo,
              Integer cantBoletosTransbordo) {
        // Explicit call to Object's constructor, identical to the one the compiler would insert.
        super();
        this.transbordoCtrlId = transbordoCtrlId;
        this.fecHorTransbordo = fecHorTransbordo;
        this.fecHoraAnulacionTransbordo = fecHoraAnulacionTransbordo;
        this.usuarioTransbordoId = usuarioTransbordoId;
        this.usuarioAnulacionTransbordoId = usuarioAnulacionTransbordoId;
        this.corridaOriginalId = corridaOriginalId;
        this.fecCorridaOriginal = fecCorridaOriginal;
        this.empresaCorridaOriginal = empresaCorridaOriginal;
        this.corridaTransbordoId = corridaTransbordoId;
        this.fecCorridaTransbordo = fecCorridaTransbordo;
        this.empresaCorridaTransbordo = empresaCorridaTransbordo;
        this.autobusOriginalId = autobusOriginalId;
        this.numAutobusOriginal = numAutobusOriginal;
        this.numMatriculaAutobusOriginal = numMatriculaAutobusOriginal;
        this.autobusTransbordoId = autobusTransbordoId;
        this.numAutobusTransbordo = numAutobusTransbordo;
        this.numMatriculaAutobusTransbordo = numMatriculaAutobusTransbordo;
        // Each conductor slot receives its code and then its nomb value. The license fields of
        // these slots are not among the parameters and stay null.
        this.conductorOriginal1 = conductorOriginal1;
        this.nombConductorOriginal1 = nombConductorOriginal1;
        this.conductorOriginal2 = conductorOriginal2;
        this.nombConductorOriginal2 = nombConductorOriginal2;
        this.conductorOriginal3 = conductorOriginal3;
        this.nombConductorOriginal3 = nombConductorOriginal3;
        this.conductorTransbordo1 = conductorTransbordo1;
        this.nombConductorTransbordo1 = nombConductorTransbordo1;
        this.conductorTransbordo2 = conductorTransbordo2;
        this.nombConductorTransbordo2 = nombConductorTransbordo2;
        this.conductorTransbordo3 = conductorTransbordo3;
        this.nombConductorTransbordo3 = nombConductorTransbordo3;
        this.rutaOriginal = rutaOriginal;
        this.rutaTransbordo = rutaTransbordo;
        this.paradaTransbordoId = paradaTransbordoId;
        this.cveParadaTransbordo = cveParadaTransbordo;
        this.descParadaTransbordo = descParadaTransbordo;
        this.fecHorTransbordoParada = fecHorTransbordoParada;
        this.novedadId = novedadId;
        this.descNovedad = descNovedad;
        this.usuarioTransbordo = usuarioTransbordo;
        // Last assignment. The nine fields not assigned here keep their default of null: six
        // license numbers, two totals and the item list.
        this.cantBoletosTransbordo = cantBoletosTransbordo;
    }

	/**
	 * Returns the stored value unchanged. This getter and every getter below do no computation, so
	 * a null given to the constructor or a setter comes back as null.
	 */
	public Long getTransbordoCtrlId() {
		return transbordoCtrlId;
	}

	public void setTransbordoCtrlId(Long transbordoCtrlId) {
		this.transbordoCtrlId = transbordoCtrlId;
	}
	
	/**
	 * Returns the held Date object, not a copy. Calling setTime on the result therefore changes
	 * this record too, and the same holds for every other Date getter in the class.
	 */
	public Date getFecHorTransbordo() {
		return fecHorTransbordo;
	}

	/**
	 * Stores the caller's Date reference. Later changes the caller makes to that object show up in
	 * this record.
	 */
	public void setFecHorTransbordo(Date fecHorTransbordo) {
		this.fecHorTransbordo = fecHorTransbordo;
	}

	public Date getFecHoraAnulacionTransbordo() {
		return fecHoraAnulacionTransbordo;
	}

	/**
	 * Accepts null, and sets no other field such as usuarioAnulacionTransbordoId.
	 */
	public void setFecHoraAnulacionTransbordo(Date fecHoraAnulacionTransbordo) {
		this.fecHoraAnulacionTransbordo = fecHoraAnulacionTransbordo;
	}

	public Integer getUsuarioTransbordoId() {
		return usuarioTransbordoId;
	}

	public void setUsuarioTransbordoId(Integer usuarioTransbordoId) {
		this.usuarioTransbordoId = usuarioTransbordoId;
	}

	public Integer getUsuarioAnulacionTransbordoId() {
		return usuarioAnulacionTransbordoId;
	}

	public void setUsuarioAnulacionTransbordoId(Integer usuarioAnulacionTransbordoId) {
		this.usuarioAnulacionTransbordoId = usuarioAnulacionTransbordoId;
	}

	public Integer getCorridaOriginalId() {
		return corridaOriginalId;
	}

	/**
	 * Changing the corrida id does not touch fecCorridaOriginal or empresaCorridaOriginal. Callers
	 * that switch corrida must set those fields as well.
	 */
	public void setCorridaOriginalId(Integer corridaOriginalId) {
		this.corridaOriginalId = corridaOriginalId;
	}

	public Date getFecCorridaOriginal() {
		return fecCorridaOriginal;
	}

	public void setFecCorridaOriginal(Date fecCorridaOriginal) {
		this.fecCorridaOriginal = fecCorridaOriginal;
	}

	public String getEmpresaCorridaOriginal() {
		return empresaCorridaOriginal;
	}

	public void setEmpresaCorridaOriginal(String empresaCorridaOriginal) {
		this.empresaCorridaOriginal = empresaCorridaOriginal;
	}

	public Integer getCorridaTransbordoId() {
		return corridaTransbordoId;
	}

	public void setCorridaTransbordoId(Integer corridaTransbordoId) {
		this.corridaTransbordoId = corridaTransbordoId;
	}

	public Date getFecCorridaTransbordo() {
		return fecCorridaTransbordo;
	}

	public void setFecCorridaTransbordo(Date fecCorridaTransbordo) {
		this.fecCorridaTransbordo = fecCorridaTransbordo;
	}

	public String getEmpresaCorridaTransbordo() {
		return empresaCorridaTransbordo;
	}

	public void setEmpresaCorridaTransbordo(String empresaCorridaTransbordo) {
		this.empresaCorridaTransbordo = empresaCorridaTransbordo;
	}

	public Integer getAutobusOriginalId() {
		return autobusOriginalId;
	}

	/**
	 * The id, numAutobus and numMatricula fields are independent. Updating one leaves the other
	 * two as they were.
	 */
	public void setAutobusOriginalId(Integer autobusOriginalId) {
		this.autobusOriginalId = autobusOriginalId;
	}

	public String getNumAutobusOriginal() {
		return numAutobusOriginal;
	}

	public void setNumAutobusOriginal(String numAutobusOriginal) {
		this.numAutobusOriginal = numAutobusOriginal;
	}

	public String getNumMatriculaAutobusOriginal() {
		return numMatriculaAutobusOriginal;
	}

	public void setNumMatriculaAutobusOriginal(String numMatriculaAutobusOriginal) {
		this.numMatriculaAutobusOriginal = numMatriculaAutobusOriginal;
	}

	public Integer getAutobusTransbordoId() {
		return autobusTransbordoId;
	}

	public void setAutobusTransbordoId(Integer autobusTransbordoId) {
		this.autobusTransbordoId = autobusTransbordoId;
	}

	public String getNumAutobusTransbordo() {
		return numAutobusTransbordo;
	}

	public void setNumAutobusTransbordo(String numAutobusTransbordo) {
		this.numAutobusTransbordo = numAutobusTransbordo;
	}

	public String getNumMatriculaAutobusTransbordo() {
		return numMatriculaAutobusTransbordo;
	}

	public void setNumMatriculaAutobusTransbordo(
			String numMatriculaAutobusTransbordo) {
		this.numMatriculaAutobusTransbordo = numMatriculaAutobusTransbordo;
	}

	public String getConductorOriginal1() {
		return conductorOriginal1;
	}

	public void setConductorOriginal1(String conductorOriginal1) {
		this.conductorOriginal1 = conductorOriginal1;
	}

	public String getNombConductorOriginal1() {
		return nombConductorOriginal1;
	}

	public void setNombConductorOriginal1(String nombConductorOriginal1) {
		this.nombConductorOriginal1 = nombConductorOriginal1;
	}

	public String getNumLicenciaConductorOriginal1() {
		return numLicenciaConductorOriginal1;
	}

	/**
	 * The only way to fill this license number, because the constructor omits it. The other five
	 * license setters work the same way.
	 */
	public void setNumLicenciaConductorOriginal1(
			String numLicenciaConductorOriginal1) {
		this.numLicenciaConductorOriginal1 = numLicenciaConductorOriginal1;
	}

	public String getConductorOriginal2() {
		return conductorOriginal2;
	}

	public void setConductorOriginal2(String conductorOriginal2) {
		this.conductorOriginal2 = conductorOriginal2;
	}

	public String getNombConductorOriginal2() {
		return nombConductorOriginal2;
	}

	public void setNombConductorOriginal2(String nombConductorOriginal2) {
		this.nombConductorOriginal2 = nombConductorOriginal2;
	}

	public String getNumLicenciaConductorOriginal2() {
		return numLicenciaConductorOriginal2;
	}

	public void setNumLicenciaConductorOriginal2(
			String numLicenciaConductorOriginal2) {
		this.numLicenciaConductorOriginal2 = numLicenciaConductorOriginal2;
	}

	public String getConductorOriginal3() {
		return conductorOriginal3;
	}

	public void setConductorOriginal3(String conductorOriginal3) {
		this.conductorOriginal3 = conductorOriginal3;
	}

	public String getNombConductorOriginal3() {
		return nombConductorOriginal3;
	}

	public void setNombConductorOriginal3(String nombConductorOriginal3) {
		this.nombConductorOriginal3 = nombConductorOriginal3;
	}

	public String getNumLicenciaConductorOriginal3() {
		return numLicenciaConductorOriginal3;
	}

	public void setNumLicenciaConductorOriginal3(
			String numLicenciaConductorOriginal3) {
		this.numLicenciaConductorOriginal3 = numLicenciaConductorOriginal3;
	}

	public String getConductorTransbordo1() {
		return conductorTransbordo1;
	}

	/**
	 * Replaces only the code of slot 1. The nomb and license values of that slot keep their
	 * previous contents.
	 */
	public void setConductorTransbordo1(String conductorTransbordo1) {
		this.conductorTransbordo1 = conductorTransbordo1;
	}

	public String getNombConductorTransbordo1() {
		return nombConductorTransbordo1;
	}

	public void setNombConductorTransbordo1(String nombConductorTransbordo1) {
		this.nombConductorTransbordo1 = nombConductorTransbordo1;
	}

	public String getNumLicenciaConductorTransbordo1() {
		return numLicenciaConductorTransbordo1;
	}

	public void setNumLicenciaConductorTransbordo1(
			String numLicenciaConductorTransbordo1) {
		this.numLicenciaConductorTransbordo1 = numLicenciaConductorTransbordo1;
	}

	public String getConductorTransbordo2() {
		return conductorTransbordo2;
	}

	public void setConductorTransbordo2(String conductorTransbordo2) {
		this.conductorTransbordo2 = conductorTransbordo2;
	}

	public String getNombConductorTransbordo2() {
		return nombConductorTransbordo2;
	}

	public void setNombConductorTransbordo2(String nombConductorTransbordo2) {
		this.nombConductorTransbordo2 = nombConductorTransbordo2;
	}

	public String getNumLicenciaConductorTransbordo2() {
		return numLicenciaConductorTransbordo2;
	}

	public void setNumLicenciaConductorTransbordo2(
			String numLicenciaConductorTransbordo2) {
		this.numLicenciaConductorTransbordo2 = numLicenciaConductorTransbordo2;
	}

	public String getConductorTransbordo3() {
		return conductorTransbordo3;
	}

	public void setConductorTransbordo3(String conductorTransbordo3) {
		this.conductorTransbordo3 = conductorTransbordo3;
	}

	public String getNombConductorTransbordo3() {
		return nombConductorTransbordo3;
	}

	public void setNombConductorTransbordo3(String nombConductorTransbordo3) {
		this.nombConductorTransbordo3 = nombConductorTransbordo3;
	}

	public String getNumLicenciaConductorTransbordo3() {
		return numLicenciaConductorTransbordo3;
	}

	public void setNumLicenciaConductorTransbordo3(
			String numLicenciaConductorTransbordo3) {
		this.numLicenciaConductorTransbordo3 = numLicenciaConductorTransbordo3;
	}

	public String getRutaOriginal() {
		return rutaOriginal;
	}

	public void setRutaOriginal(String rutaOriginal) {
		this.rutaOriginal = rutaOriginal;
	}

	public String getRutaTransbordo() {
		return rutaTransbordo;
	}

	public void setRutaTransbordo(String rutaTransbordo) {
		this.rutaTransbordo = rutaTransbordo;
	}

	public Integer getParadaTransbordoId() {
		return paradaTransbordoId;
	}

	public void setParadaTransbordoId(Integer paradaTransbordoId) {
		this.paradaTransbordoId = paradaTransbordoId;
	}

	public String getCveParadaTransbordo() {
		return cveParadaTransbordo;
	}

	public void setCveParadaTransbordo(String cveParadaTransbordo) {
		this.cveParadaTransbordo = cveParadaTransbordo;
	}

	public String getDescParadaTransbordo() {
		return descParadaTransbordo;
	}

	public void setDescParadaTransbordo(String descParadaTransbordo) {
		this.descParadaTransbordo = descParadaTransbordo;
	}

	public Date getFecHorTransbordoParada() {
		return fecHorTransbordoParada;
	}

	public void setFecHorTransbordoParada(Date fecHorTransbordoParada) {
		this.fecHorTransbordoParada = fecHorTransbordoParada;
	}

	public String getNovedadId() {
		return novedadId;
	}

	public void setNovedadId(String novedadId) {
		this.novedadId = novedadId;
	}

	public String getDescNovedad() {
		return descNovedad;
	}

	public void setDescNovedad(String descNovedad) {
		this.descNovedad = descNovedad;
	}

	public String getUsuarioTransbordo() {
		return usuarioTransbordo;
	}

	public void setUsuarioTransbordo(String usuarioTransbordo) {
		this.usuarioTransbordo = usuarioTransbordo;
	}

	/**
	 * Returns the stored count, not the size of itemsTransbordoCtrlBoleto.
	 */
	public Integer getCantBoletosTransbordo() {
		return cantBoletosTransbordo;
	}

	public void setCantBoletosTransbordo(Integer cantBoletosTransbordo) {
		this.cantBoletosTransbordo = cantBoletosTransbordo;
	}

	public BigDecimal getValorTotalTransbordoLiquidacion() {
		return valorTotalTransbordoLiquidacion;
	}

	/**
	 * Stores the given BigDecimal reference as is, with no rounding or scale change. For example,
	 * 12.50 keeps scale 2 and is not equal by equals() to 12.5.
	 */
	public void setValorTotalTransbordoLiquidacion(
			BigDecimal valorTotalTransbordoLiquidacion) {
		this.valorTotalTransbordoLiquidacion = valorTotalTransbordoLiquidacion;
	}

	public BigDecimal getValorTotalTransbordoPasajero() {
		return valorTotalTransbordoPasajero;
	}

	/**
	 * Independent of valorTotalTransbordoLiquidacion. Setting one total never recomputes or checks
	 * the other.
	 */
	public void setValorTotalTransbordoPasajero(
			BigDecimal valorTotalTransbordoPasajero) {
		this.valorTotalTransbordoPasajero = valorTotalTransbordoPasajero;
	}
	

	/**
	 * Returns the held list itself, or null if setItemsTransbordoCtrlBoleto was never called.
	 * Callers iterating it should check for null first.
	 */
	public List<ItemTransbordoCtrlBoleto> getItemsTransbordoCtrlBoleto() {
		return itemsTransbordoCtrlBoleto;
	}

	/**
	 * Replaces the reference as a whole, and passing null clears it. cantBoletosTransbordo is not
	 * updated to match the new list.
	 */
	public void setItemsTransbordoCtrlBoleto(
			List<ItemTransbordoCtrlBoleto> itemsTransbordoCtrlBoleto) {
		this.itemsTransbordoCtrlBoleto = itemsTransbordoCtrlBoleto;
	}
    
}
