/*
 * Holds route data in a mutable bean marked @XmlRootElement so JAXB can bind it to XML. Each
 * constructor fills a different subset of fields. Some build nested OrgaoConcedenteVO and ClaseVO
 * objects from ids and descriptions. The entity constructor copies only the flat ids. The last
 * constructor fills descParada, the sequence number and the origen and destino ids. Any field a
 * constructor skips stays null, so a reader must know which constructor built the instance before
 * trusting a field. descOrigem and descDestino are set only through their setters.
 */
package com.lanbemex.ventaboletos.vo.ruta;

import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.vo.OrgaoConcedente.OrgaoConcedenteVO;
import com.lanbemex.ventaboletos.vo.clase.ClaseVO;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class RutaVO {

	/**
	 * Kept as Long even though most constructors receive an Integer id and widen it.
	 */
	private Long rutaId;
	private String numRuta;
	private String prefixo;
	private String descruta;
	/**
	 * Holds a description string, not an id. The nine- to thirteen-argument constructors copy
	 * descOrgao both here and into orgaoConcedenteVO.
	 */
	private String orgaoConcedente;
	/**
	 * Exposed through isSentido, which returns the Boolean wrapper, so it can be null when the
	 * chosen constructor does not set it.
	 */
	private Boolean sentido;
	private ClaseVO claseVO;
	private Boolean indTribTarifa;
	private Boolean indTribTaxaEmbarque;
	private Boolean indTribPedagio;
	private OrgaoConcedenteVO orgaoConcedenteVO;

	/**
	 * Flat ids that stand in for the nested VOs. The Ruta constructor fills claseId and
	 * orgaoConcedenteId and leaves claseVO and orgaoConcedenteVO null. The nested-VO constructors
	 * do the reverse.
	 */
	private Integer claseId;
	private Integer orgaoConcedenteId;
	private Integer origenId;
	private Integer destinoId;
	private String descParada;
	private Integer numSecuencia;
	private String descOrigem;
	private String descDestino;
	
	/**
	 * JAXB needs a no-argument constructor to create the object when unmarshalling. Every field
	 * starts null here.
	 */
	public RutaVO() {
	}

	public RutaVO(Integer rutaId) {
		// Widens through intValue and Long.valueOf, so 42 becomes 42L. A null rutaId throws
		// NullPointerException when intValue is called.
		this.rutaId = Long.valueOf(rutaId.intValue());
	}

	/**
	 * The only constructor that takes orgaoConcedente as a ready string. It leaves both nested
	 * VOs, sentido and all the flat ids null.
	 */
	public RutaVO(Long rutaId, String numRuta, String prefixo, String descruta, String orgaoConcedente) {
		super();
		this.rutaId = rutaId;
		this.numRuta = numRuta;
		this.prefixo = prefixo;
		this.descruta = descruta;
		this.orgaoConcedente = orgaoConcedente;
	}

	public RutaVO(Integer rutaId, String numRuta, String prefixo, String descruta, Integer orgaoConcedenteId,
			String descOrgao, Boolean sentido, Integer claseId, String descClase) {
		super();
		this.rutaId = Long.valueOf(rutaId.longValue());
		this.numRuta = numRuta;
		this.prefixo = prefixo;
		this.descruta = descruta;
		// descOrgao goes into both the flat string and the nested VO. The two match at
		// construction, but their setters can later make them differ.
		this.orgaoConcedente = descOrgao;
		this.orgaoConcedenteVO = new OrgaoConcedenteVO(orgaoConcedenteId, descOrgao);
		this.sentido = sentido;
		this.claseVO = new ClaseVO(claseId, descClase);
	}
	
	/**
	 * Same as the nine-argument form, except indValDocObligatorioEmbarcada is handed to the
	 * three-argument OrgaoConcedenteVO constructor. The route keeps no field of its own for it.
	 */
	public RutaVO(Integer rutaId, String numRuta, String prefixo, String descruta, Integer orgaoConcedenteId,
			String descOrgao, Boolean indValDocObligatorioEmbarcada, Boolean sentido, Integer claseId, String descClase) {
		super();
		this.rutaId = Long.valueOf(rutaId.longValue());
		this.numRuta = numRuta;
		this.prefixo = prefixo;
		this.descruta = descruta;
		this.orgaoConcedente = descOrgao;
		this.orgaoConcedenteVO = new OrgaoConcedenteVO(orgaoConcedenteId, descOrgao, indValDocObligatorioEmbarcada);
		this.sentido = sentido;
		this.claseVO = new ClaseVO(claseId, descClase);
	}
	
	/**
	 * Extends the ten-argument form with the three indTrib flags. It is the only constructor
	 * besides the Ruta one that sets them.
	 */
	public RutaVO(Integer rutaId, String numRuta, String prefixo, String descruta, Integer orgaoConcedenteId,
			String descOrgao, Boolean indValDocObligatorioEmbarcada, Boolean sentido, Integer claseId, String descClase, Boolean indTribTarifa, Boolean indTribTaxaEmbarque, Boolean indTribPedagio) {
		super();
		this.rutaId = Long.valueOf(rutaId.longValue());
		this.numRuta = numRuta;
		this.prefixo = prefixo;
		this.descruta = descruta;
		this.orgaoConcedente = descOrgao;
		this.orgaoConcedenteVO = new OrgaoConcedenteVO(orgaoConcedenteId, descOrgao, indValDocObligatorioEmbarcada);
		this.sentido = sentido;
		this.claseVO = new ClaseVO(claseId, descClase);
		this.indTribTarifa = indTribTarifa;
		this.indTribTaxaEmbarque = indTribTaxaEmbarque;
		this.indTribPedagio = indTribPedagio;
	}
	
	/**
	 * The entity's getClaseServicio and getOrgaoConcedente results are dereferenced directly, so
	 * both must be non-null or a NullPointerException is thrown. orgaoConcedente, claseVO and
	 * orgaoConcedenteVO stay null.
	 */
	public RutaVO(Ruta ruta) {
		super();
		// Widens the entity id with longValue and boxes it into the Long field, so an id of 7
		// becomes 7L.
		this.rutaId = ruta.getRutaId().longValue();
		this.numRuta = ruta.getNumRuta();
		this.prefixo = ruta.getPrefixo();
		this.descruta = ruta.getDescruta();
		// The direction flag comes from the entity's getIndSentidoIda.
		this.sentido = ruta.getIndSentidoIda();
		this.indTribTarifa = ruta.getIndTribTarifa();
		this.indTribTaxaEmbarque = ruta.getIndTribTaxaEmbarque();
		this.indTribPedagio = ruta.getIndTribPedagio();
		this.claseId = ruta.getClaseServicio().getClaseservicioId();
		this.orgaoConcedenteId = ruta.getOrgaoConcedente().getOrgaoConcedenteId();
	}
	
	/**
	 * The numSequencia parameter is stored in numSecuencia, which is spelled differently. Class,
	 * orgao and indTrib fields all stay null here.
	 */
	public RutaVO(Long rutaId, String numRuta, String prefixo, String descruta, String descParada,
			Integer numSequencia, Integer origenId, Integer destinoId) {
		super();
		this.rutaId = rutaId;
		this.numRuta = numRuta;
		this.prefixo = prefixo;
		this.descruta = descruta;
		this.descParada = descParada;
		this.numSecuencia = numSequencia;
		this.origenId = origenId;
		this.destinoId = destinoId;
	}

	public Long getRutaId() {
		return this.rutaId;
	}

	public void setRutaId(Long rutaId) {
		this.rutaId = rutaId;
	}

	public String getNumRuta() {
		return this.numRuta;
	}

	public void setNumRuta(String numRuta) {
		this.numRuta = numRuta;
	}

	public String getPrefixo() {
		return this.prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	public String getDescruta() {
		return this.descruta;
	}

	public void setDescruta(String descruta) {
		this.descruta = descruta;
	}

	public String getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(String orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	public Boolean isSentido() {
		return sentido;
	}

	public void setSentido(Boolean sentido) {
		this.sentido = sentido;
	}

	public ClaseVO getClaseVO() {
		return claseVO;
	}

	public void setClaseVO(ClaseVO claseVO) {
		this.claseVO = claseVO;
	}

	public OrgaoConcedenteVO getOrgaoConcedenteVO() {
		return orgaoConcedenteVO;
	}

	public void setOrgaoConcedenteVO(OrgaoConcedenteVO orgaoConcedenteVO) {
		this.orgaoConcedenteVO = orgaoConcedenteVO;
	}

	public Boolean getIndTribTarifa() {
		return indTribTarifa;
	}

	public void setIndTribTarifa(Boolean indTribTarifa) {
		this.indTribTarifa = indTribTarifa;
	}

	public Boolean getIndTribTaxaEmbarque() {
		return indTribTaxaEmbarque;
	}

	public void setIndTribTaxaEmbarque(Boolean indTribTaxaEmbarque) {
		this.indTribTaxaEmbarque = indTribTaxaEmbarque;
	}

	public Boolean getIndTribPedagio() {
		return indTribPedagio;
	}

	public void setIndTribPedagio(Boolean indTribPedagio) {
		this.indTribPedagio = indTribPedagio;
	}

	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}

	public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
		this.orgaoConcedenteId = orgaoConcedenteId;
	}

	public Integer getClaseId() {
		return claseId;
	}

	public void setClaseId(Integer claseId) {
		this.claseId = claseId;
	}

	public Integer getOrigenId() {
		return origenId;
	}

	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public String getDescParada() {
		return descParada;
	}

	public void setDescParada(String descParada) {
		this.descParada = descParada;
	}

	public Integer getNumSecuencia() {
		return numSecuencia;
	}

	public void setNumSecuencia(Integer numSecuencia) {
		this.numSecuencia = numSecuencia;
	}

	public String getDescOrigem() {
		return descOrigem;
	}

	public void setDescOrigem(String descOrigem) {
		this.descOrigem = descOrigem;
	}

	public String getDescDestino() {
		return descDestino;
	}

	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}
	
	
}
