/*
 * Holds the state of one logged-in user: station, turn and cut data, per-company sale-point flags
 * and a map of printers. The printer map is created on the first putMapEstacionImpressora call. It
 * is read back with keys built as "<uf>-<empresaId>", so writers must use that same format. Flag
 * lookups search lsEmpresaPuntoVentas with indexOf on a probe ItemEmpresaPuntoVenta, so matching
 * depends on that type's equals. The Sitef checks go through estacion and return false rather than
 * fail when a link is missing.
 */
package com.lanbemex.ventaboletos.seguridad;

import com.lanbemex.ventaboletos.transporte.login.ItemEmpresaPuntoVenta;
import com.lanbemex.ventaboletos.transporte.login.ItemEstacionImpresora;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Usuario {
	
	private static Logger log = LoggerFactory.getLogger(Usuario.class);
	
	private Long id;
	private Estacion estacion;
	private String username;
	private String nombre;
	/**
	 * Starts as FALSE, while the other Boolean fields start as null.
	 */
	private Boolean turnoIniciado = Boolean.FALSE;
	private Long numCorte;
	private Long registroUsuarioId;
	private Boolean indPermisoTasaEmbarque;
	private Integer perfilId;
	private Integer tempoDevolucaoPassagem;

	private List<Long> empresasIdValidasConsulta;
	private List<ItemEmpresaPuntoVenta> lsEmpresaPuntoVentas;
	
	/**
	 * Keys are stored exactly as the caller passes them, while reads build "<uf>-<empresaId>"; a
	 * key in any other format is never found.
	 */
	private Map<String, ItemEstacionImpresora> mapEstacionImpressora; // map para localização da impressora pelo estado e empresa
	
	public Usuario() {
		
	}
	
	public Usuario(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Estacion getEstacion() {
		return estacion;
	}

	public void setEstacion(Estacion estacion) {
		this.estacion = estacion;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Boolean getTurnoIniciado() {
		return turnoIniciado;
	}

	public void setTurnoIniciado(Boolean turnoIniciado) {
		this.turnoIniciado = turnoIniciado;
	}

	public Long getNumCorte() {
		return numCorte;
	}

	public void setNumCorte(Long numCorte) {
		this.numCorte = numCorte;
	}

	public Long getRegistroUsuarioId() {
		return registroUsuarioId;
	}

	public void setRegistroUsuarioId(Long registroUsuarioId) {
		this.registroUsuarioId = registroUsuarioId;
	}

	public Boolean getIndPermisoTasaEmbarque() {
		return indPermisoTasaEmbarque;
	}

	public void setIndPermisoTasaEmbarque(Boolean indPermisoTasaEmbarque) {
		this.indPermisoTasaEmbarque = indPermisoTasaEmbarque;
	}

	public List<Long> getEmpresasIdValidasConsulta() {
		return empresasIdValidasConsulta;
	}

	public void setEmpresasIdValidasConsulta(List<Long> empresasIdValidasConsulta) {
		this.empresasIdValidasConsulta = empresasIdValidasConsulta;
	}

	public Integer getPerfilId() {
		return perfilId;
	}

	public void setPerfilId(Integer perfilId) {
		this.perfilId = perfilId;
	}
		
	/**
	 * Returns the company ids that the sale point accepts for preprinted forms and that have no
	 * printer entry at the station; for example, valid [1,2,3] with a printer for 2 gives [1,3].
	 * Needs estacion and its sale point to be set.
	 */
	public List<Long> getLsEmpresasSemLayoutImpressao() {
		List<Long> lsEmpresaSemLayoutImpressora = new ArrayList<Long>();
		lsEmpresaSemLayoutImpressora.addAll(getEstacion().getPuntoVenta().getEmpresasIdValidaPreimpreso());
		List<Long> lsEmpresaImpressoraLayout = new ArrayList<Long>();
		for (ItemEstacionImpresora estacionImpressora : getEstacion().getLsItemEstacionImpresora()) {
			// Wrapped as Long so that removeAll, which uses equals, matches the Long elements of
			// the other list.
			lsEmpresaImpressoraLayout.add(new Long(estacionImpressora.getEmpresaId()));
		}
		lsEmpresaSemLayoutImpressora.removeAll(lsEmpresaImpressoraLayout);
		return lsEmpresaSemLayoutImpressora;
	}
	
	
	/**
	 * Returns the stored card-receipt flag of the entry that matches the company and sale point.
	 * Returns false when either id is null, the list is null or nothing matches.
	 */
	public Boolean isEmpresaVendaImprimeComprovanteCartao(Integer empresaId, Integer puntoventaId) {
		if (empresaId != null && puntoventaId != null) {
			// The probe exists only for indexOf; it finds an entry only if
			// ItemEmpresaPuntoVenta.equals compares these two ids.
			ItemEmpresaPuntoVenta itemEmpresaPuntoVenta = new ItemEmpresaPuntoVenta(empresaId.longValue(), puntoventaId);
			int index = -1;
			if (getLsEmpresaPuntoVentas() != null) {
				index = getLsEmpresaPuntoVentas().indexOf(itemEmpresaPuntoVenta);
			}
			if (index > -1) {
				return getLsEmpresaPuntoVentas().get(index).getIndImpCompCartao();
			}
		}
		return false;
	}
	
	/**
	 * Same lookup as the card-receipt check, but it returns the gratuidade flag.
	 */
	public Boolean isEmpresaVendaImprimeGratuidade(Integer empresaId, Integer puntoventaId) {
		if (empresaId != null && puntoventaId != null) {
			ItemEmpresaPuntoVenta itemEmpresaPuntoVenta = new ItemEmpresaPuntoVenta(empresaId.longValue(), puntoventaId);
			int index = -1;
			if (getLsEmpresaPuntoVentas() != null) {
				index = getLsEmpresaPuntoVentas().indexOf(itemEmpresaPuntoVenta);
			}
			if (index > -1) {
				return getLsEmpresaPuntoVentas().get(index).getIndImprimeGratuidade();
			}
		}
		return false;
	}

	public List<ItemEmpresaPuntoVenta> getLsEmpresaPuntoVentas() {
		return lsEmpresaPuntoVentas;
	}

	public void setLsEmpresaPuntoVentas(List<ItemEmpresaPuntoVenta> lsEmpresaPuntoVentas) {
		this.lsEmpresaPuntoVentas = lsEmpresaPuntoVentas;
	}

	public void putMapEstacionImpressora(String ufAidfEmpresaId, ItemEstacionImpresora estacionImpressora) {
		// A null printer is logged with an empty name and is still stored.
		log.debug(String.format("ufAidfEmpresaId:%s estacionImpressora:%s", ufAidfEmpresaId, estacionImpressora != null ? estacionImpressora.getNombImpresora() : ""));
		getMapEstacionImpressora().put(ufAidfEmpresaId, estacionImpressora);
	}
	
	private Map<String, ItemEstacionImpresora> getMapEstacionImpressora() {
		// Only the put path creates the map, so lookups before the first put return null.
		if (mapEstacionImpressora == null) {
			mapEstacionImpressora = new HashMap<String, ItemEstacionImpresora>();
		}
		return mapEstacionImpressora;
	}
	
	public ItemEstacionImpresora getEstacionImpressoraByEstadoEmpresa(String ufOrigem, Integer empresaId) {
		if (mapEstacionImpressora != null) {
			// A blank or null uf becomes an empty string: ("SP", 5) gives "SP-5", (null, 5) gives
			// "-5" and ("SP", null) gives "SP-null".
			String ufAidfEmpresaId = new StringBuilder(StringUtils.isNotBlank(ufOrigem) ? ufOrigem : "")
				.append("-")
				.append(empresaId)
				.toString();
			return mapEstacionImpressora.get(ufAidfEmpresaId);
		}
		return null;
	}
	
	/**
	 * 
	 * @param ufOrigem
	 * @return true quando mostrarDlgFolio for falso ou a impressora para o estado e a empresa for localizada. false caso contrário
	 */
	public boolean isImpressoraValidaParaEstado(String ufOrigem, Integer empresaId, Boolean mostrarDlgFolio) {
		// mostrarDlgFolio is unboxed here, so it must not be null. When it is false, no printer is
		// needed.
		if (mostrarDlgFolio) {
			if (getEstacionImpressoraByEstadoEmpresa(ufOrigem, empresaId) != null) {
				return true;
			}
			return false;
		}
		return true;
	}

	
	
	public Integer getTempoDevolucaoPassagem() {
		return tempoDevolucaoPassagem;
	}

	public void setTempoDevolucaoPassagem(Integer tempoDevolucaoPassagem) {
		this.tempoDevolucaoPassagem = tempoDevolucaoPassagem;
	}
	
	/**
	 * True only when the station, its Sitef object and existeConfiguracaoSitef() all hold.
	 */
	public boolean isEstacionSitef() {
		if (this.estacion != null &&
				this.estacion.getEstacionSitef() != null &&
				this.estacion.getEstacionSitef().existeConfiguracaoSitef()) {
			return true;
		}
		return false;
	}
	
	public boolean isEmpresaEstacionSitef (Integer empresaId) {
		// isEstacionSitef() runs first and guards the null checks; the company then needs its own
		// entry from get(empresaId).
		if (isEstacionSitef() &&
				this.getEstacion().getEstacionSitef().get(empresaId) != null) {
			return true;
		}
		return false;
	}
		
}
