/*
 * Carries one corrida's identity, schedule strings, origin and destination, route and service
 * attributes, and optionally its tramo and sequence lists. Three constructors fill different
 * subsets of fields. The long one stores descriptions and lists and wraps tipo servicio and rol
 * operativo into nested VOs. The Corrida one copies plain ids out of the entity and formats its
 * dates through DateUtil. Which fields are null therefore depends on the constructor used, and the
 * setters fill in the rest afterward. The lists are held by reference, so changes made through the
 * getters reach every holder.
 */
package com.lanbemex.ventaboletos.vo.corrida;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.roloperativo.RolOperativoVO;
import com.lanbemex.ventaboletos.vo.secuencia.SecuenciaVO;
import com.lanbemex.ventaboletos.vo.tiposervicio.TipoServicioVO;
import com.lanbemex.ventaboletos.vo.tramo.TramoVO;

import java.util.List;

public class CorridaVO {
	
	private Integer corridaId;
	/**
	 * Both date values are strings: feccorrida is set only by the Corrida constructor or its
	 * setter, and fechorsalida by either populating constructor.
	 */
	private String feccorrida;
	private Integer numCorrida;
	private String descServico;
	private String fechorsalida;
	
	private Integer origenId;
	private Integer destinoId;	
	private String descOrigen;
	private String descDestino;
	
	private String oricveestado;
	private String descveestado;
	private Integer rutaId;
	
	private Integer claseServicioId;
	private Integer marcaId;
	private Integer empresaId;
	
	/**
	 * Tipo servicio and rol operativo are stored two ways, as nested VOs and as bare ids. The long
	 * constructor fills only the VOs and the Corrida constructor only the ids, so readers must
	 * know which path built the object.
	 */
	private TipoServicioVO tipoServicioVO;
	private RolOperativoVO rolOperativoVO;

	private List<TramoVO> lsTramoVO;
	private List<SecuenciaVO> lsSecuenciaVO;
	private Integer tipoServicioId;
	private Integer rolOperativoId;
	/**
	 * Not filled by any constructor; listTramos and chaveCorrida only get values through their
	 * setters.
	 */
	private List<Integer> listTramos;
	private String chaveCorrida;
	/**
	 * A primitive flag, so it reads false unless the Corrida constructor or setTarifaEmbarcada
	 * sets it.
	 */
	private boolean tarifaEmbarcada;
	
	
	/**
	 * Leaves every reference field null and tarifaEmbarcada false, for callers that populate
	 * through setters.
	 */
	public CorridaVO(){
		
	}
	
	/**
	 * Fills descriptive and list fields but not feccorrida, claseServicioId, marcaId, empresaId,
	 * tipoServicioId or rolOperativoId, which stay null.
	 */
	public CorridaVO(Integer corridaId, Integer numCorrida, String descServico, String fechorsalida,
			Integer tiposervicioId, String descservicio, Integer roloperativoId, String descroloperativo,
			List<TramoVO> lsTramoVO, List<SecuenciaVO> lsSecuenciaVO, Integer rutaId, Integer origenId, Integer destinoId, String descOrigen, String descDestino, String oricveestado, String descveestado
			) {
		
		this.corridaId = corridaId;
		this.numCorrida = numCorrida;
		this.descServico = descServico;
		this.fechorsalida = fechorsalida;
		
		// New nested VOs are built on every call even when the ids and descriptions are null, so
		// getTipoServicioVO and getRolOperativoVO never return null after this constructor.
		tipoServicioVO = new TipoServicioVO(tiposervicioId, descservicio);
		rolOperativoVO = new RolOperativoVO(roloperativoId, descroloperativo);
		
		// The lists are kept as the same references, not copies, so later edits to the caller's
		// lists show up here.
		this.lsTramoVO = lsTramoVO;
		this.lsSecuenciaVO = lsSecuenciaVO;
		
		this.rutaId = rutaId;
		this.origenId = origenId;
		this.descOrigen = descOrigen;
		this.destinoId = destinoId;
		this.descDestino = descDestino;
	
		this.oricveestado = oricveestado;
		this.descveestado = descveestado;

	
	}
	
	/**
	 * Every getter chain is dereferenced without checks, so a Corrida whose id, origem, destino,
	 * tipoServicio, rolOperativo, marca, claseServicio, empresa or ruta is null makes this
	 * constructor throw NullPointerException.
	 */
	public CorridaVO(Corrida corrida){
		this.corridaId	= corrida.getId().getCorridaId();		
		this.feccorrida = DateUtil.getStringDate(corrida.getId().getFeccorrida());		
		// numCorrida receives the same value as corridaId here, so the two getters agree for
		// objects built this way.
		this.numCorrida = corrida.getId().getCorridaId();
		// The pattern passed for fechorsalida includes seconds and milliseconds (SSS), while
		// feccorrida above uses the DateUtil overload without a pattern.
		this.fechorsalida =  DateUtil.getStringDate(corrida.getFechorsalida(),"dd/MM/yyyy HH:mm:ss.SSS");
			
		this.origenId	= corrida.getOrigem().getParadaId();
		this.destinoId	= corrida.getDestino().getParadaId();
		// The entity's tipo servicio value is converted with intValue(), so only its int value is
		// kept.
		this.tipoServicioId = corrida.getTipoServicio().intValue();		
		this.rolOperativoId = corrida.getRolOperativo().getRoloperativoId();
		this.marcaId = corrida.getMarca().getMarcaId().intValue();
		this.claseServicioId = corrida.getClaseServicio().getClaseservicioId();
		this.empresaId = corrida.getEmpresa().getEmpresaId();
		this.rutaId = corrida.getRuta().getRutaId();
		// The flag comes from the corrida's empresa, not from the corrida itself, so every corrida
		// of the same empresa gets the same value.
		this.tarifaEmbarcada = corrida.getEmpresa().getIndTabelaPrecoEmbarcada();
	}

	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}
	public Integer getNumCorrida() {
		return numCorrida;
	}
	public void setNumCorrida(Integer numCorrida) {
		this.numCorrida = numCorrida;
	}
	public String getDescServico() {
		return descServico;
	}
	public void setDescServico(String descServico) {
		this.descServico = descServico;
	}
	public String getFechorsalida() {
		return fechorsalida;
	}
	public void setFechorsalida(String fechorsalida) {
		this.fechorsalida = fechorsalida;
	}

	public TipoServicioVO getTipoServicioVO() {
		return tipoServicioVO;
	}
	public void setTipoServicioVO(TipoServicioVO tipoServicioVO) {
		this.tipoServicioVO = tipoServicioVO;
	}
	public RolOperativoVO getRolOperativoVO() {
		return rolOperativoVO;
	}
	public void setRolOperativoVO(RolOperativoVO rolOperativoVO) {
		this.rolOperativoVO = rolOperativoVO;
	}
	/**
	 * Returns the stored list itself; adding or removing elements through it changes this VO and
	 * any other holder of that list.
	 */
	public List<TramoVO> getLsTramoVO() {
		return lsTramoVO;
	}
	public void setLsTramoVO(List<TramoVO> lsTramoVO) {
		this.lsTramoVO = lsTramoVO;
	}
	public List<SecuenciaVO> getLsSecuenciaVO() {
		return lsSecuenciaVO;
	}
	public void setLsSecuenciaVO(List<SecuenciaVO> lsSecuenciaVO) {
		this.lsSecuenciaVO = lsSecuenciaVO;
	}

	public Integer getRutaId() {
		return rutaId;
	}
	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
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

	public String getDescOrigen() {
		return descOrigen;
	}

	public void setDescOrigen(String descOrigen) {
		this.descOrigen = descOrigen;
	}

	public String getDescDestino() {
		return descDestino;
	}

	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}

	public String getOricveestado() {
		return oricveestado;
	}

	public void setOricveestado(String oricveestado) {
		this.oricveestado = oricveestado;
	}

	public String getDescveestado() {
		return descveestado;
	}

	public void setDescveestado(String descveestado) {
		this.descveestado = descveestado;
	}

	public Integer getClaseServicioId() {
		return claseServicioId;
	}

	public void setClaseServicioId(Integer claseServicioId) {
		this.claseServicioId = claseServicioId;
	}

	public Integer getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}

	public String getFeccorrida() {
		return feccorrida;
	}

	public void setFeccorrida(String feccorrida) {
		this.feccorrida = feccorrida;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getTipoServicioId() {
		return tipoServicioId;
	}

	public void setTipoServicioId(Integer tipoServicioId) {
		this.tipoServicioId = tipoServicioId;
	}

	public Integer getRolOperativoId() {
		return rolOperativoId;
	}

	public void setRolOperativoId(Integer rolOperativoId) {
		this.rolOperativoId = rolOperativoId;
	}

	public List<Integer> getListTramos() {
		return listTramos;
	}

	public void setListTramos(List<Integer> listTramos) {
		this.listTramos = listTramos;
	}

	/**
	 * Set only through setChaveCorrida; neither populating constructor assigns it, so it is null
	 * until then.
	 */
	public String getChaveCorrida() {
		return chaveCorrida;
	}

	public void setChaveCorrida(String chaveCorrida) {
		this.chaveCorrida = chaveCorrida;
	}

	public boolean isTarifaEmbarcada() {
		return tarifaEmbarcada;
	}

	public void setTarifaEmbarcada(boolean tarifaEmbarcada) {
		this.tarifaEmbarcada = tarifaEmbarcada;
	}

	
}
