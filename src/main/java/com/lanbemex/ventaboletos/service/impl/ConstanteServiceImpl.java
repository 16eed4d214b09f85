/*
 * Reads and maintains named configuration constants through ConstanteDAO, and turns their stored
 * text into the types callers need. Each write stamps the logged-in user's id, the current time
 * and an active flag before calling the DAO. Deletion is a soft delete that clears the flag
 * through an update. The lookup helpers return an empty string, null or false when a constant is
 * absent, blank or cannot be parsed, so a bad value rarely reaches callers as an exception.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.dao.TipoOcupacionDAO;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.TipoOcupacion;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("constanteService")
public class ConstanteServiceImpl implements ConstanteService {

	private static final Logger log = Logger.getLogger(ConstanteServiceImpl.class);
	
	
	@Autowired
	private ConstanteDAO constanteDAO;
	
	@Autowired
	private TipoOcupacionDAO tipoOcupacaoDAO;

	/**
	 * These are constant names, not values; the URL getters below pass them to the DAO lookup by
	 * name.
	 */
	public static final String URL_PAINEL_BPE = "URL_PAINEL_BPE";

	public static final String URL_API = "URL_API";

	public static final String URL_API_EMB = "URL_API_EMB";

	@Override
	public List<Constante> obtenerTodos() {
		return constanteDAO.obtenerTodos();
	}

	@Override
	public Constante obtenerID(Integer id) {
		return constanteDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public Constante suscribir(Constante entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);

		return constanteDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public Constante actualizacion(Constante entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The flag is forced to true, so updating a constant that borrar removed makes it active
		// again.
		entidad.setActivo(Boolean.TRUE);

		return constanteDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(Constante entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);

		// Soft delete: the row is kept and only marked inactive, with the user and time of the
		// removal.
		constanteDAO.actualizacion(entidad);
	}

	/**
	 * Read-only with SUPPORTS, so it joins the caller's transaction when there is one and
	 * otherwise runs without one.
	 */
	@Override
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	public Constante buscarPorNomeConstante(String nomeConstante) {
		return constanteDAO.buscarPorNomeConstante(nomeConstante);
	}
	
	
	@Override
	public Integer buscarValorConstantePorNomeConstante(String nomeConstante) {
		
		Constante constante = buscarPorNomeConstante(nomeConstante);
		
		try{
			
			// Null and empty values return null before parsing. A value such as " 15 " is trimmed
			// to 15, while "abc" throws NumberFormatException, which the catch also turns into
			// null.
			if(constante == null || !StringUtils.isNotEmpty(constante.getValorconstante())) return null;
			
			return Integer.valueOf(constante.getValorconstante().trim());
			
		}catch (Exception e) {
			return null;
		}
	}

	@Override
	public List<Constante> buscar(String nombconstante) {
		return constanteDAO.buscar(nombconstante);
	}

	@Override
	public String buscarNombreAmbiente() {
		
		Constante constante = constanteDAO.buscarPorNomeConstante("NOMBRE_AMBIENTE");
		
		// Only a missing row gives the empty string; a row whose value is null returns null.
		if(constante == null){
			return "";
		}
		
		return constante.getValorconstante();
	}
	
	@Override
	public String buscarNomeConstanteURLPainelBPe() {
		return URL_PAINEL_BPE;
	}
	
	@Override
	public String buscarURLPainelBPe() {

		Constante constante = constanteDAO.buscarPorNomeConstante(URL_PAINEL_BPE);

		if (constante == null) {
			return "";
		}

		return constante.getValorconstante();
	}

	@Override
	public boolean pafActivo() {

		// Uses the list search and reads only the first match, so the result depends on the order
		// in which the DAO returns the rows.
		List<Constante> list = constanteDAO.buscar("HOMOLOGACAO_PAF");
		if (list.isEmpty()) {
			return false;
		}

		Constante constante = list.get(0);
		if (StringUtils.isBlank(constante.getValorconstante())) {
			return false;
		}

		// The comparison ignores case: "TRUE" or "true" gives true, and any other non-blank text,
		// such as "yes" or "1", gives false.
		return constante.getValorconstante().equalsIgnoreCase("true");
	}
	
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	@Override
	public List<Constante> buscarPorNomeConstanteLike(String nombconstante) {
		return constanteDAO.buscarPorNomeConstanteLike(nombconstante);
	}

	@Override
	public String buscarURLAPI() {
		Constante constante = constanteDAO.buscarPorNomeConstante(URL_API);

		if (constante == null) {
			return "";
		}

		return constante.getValorconstante();
	}

	@Override
	public String buscarURLAPIEmb() {
		Constante constante = constanteDAO.buscarPorNomeConstante(URL_API_EMB);

		if (constante == null)
			return "";

		return constante.getValorconstante();
	}

	@Override
	public List<TipoOcupacion> BuscarTipoOcupacaoSemValidacao() {
		Constante constante = constanteDAO.buscarPorNomeConstante("TIPO_OCUPACAO_SEM_VALIDACAO");

		// Returns null, not an empty list, when the constant is missing or blank.
		if (constante == null || StringUtils.isBlank(constante.getValorconstante()))
			return null;

		// The value is a comma-separated list of ids. For "1,3" the types with ids 1 and 3 are
		// loaded, and only those the DAO finds are kept, so the list can be empty.
		String[] tipos = constante.getValorconstante().split(",");

		List<TipoOcupacion> tiposOcupacaoSemValidacao = new ArrayList<TipoOcupacion>();

		for (String tipoOcupacaoId : tipos) {
			TipoOcupacion tipoOcupacao = tipoOcupacaoDAO.obtenerID(buscarValorShort(tipoOcupacaoId));
			if (tipoOcupacao != null)
				tiposOcupacaoSemValidacao.add(tipoOcupacao);
		}

		return tiposOcupacaoSemValidacao;
	}

	/**
	 * Returns null instead of throwing when a piece is not a valid short. Pieces are not trimmed,
	 * so " 3" from "1, 3" also becomes null.
	 */
	private Short buscarValorShort(String tipoOcupacaoId) {

		try {
			return Short.valueOf(tipoOcupacaoId);
		}catch (Exception e) {
			return null;
		}

	}

	@Override
	public Boolean buscarValorConstantePorNomeConstanteBoolean(String nomeConstante) {

		try{
			
			Constante constante = buscarPorNomeConstante(nomeConstante);
			if(constante != null) {
				// BooleanUtils.toBoolean treats "true", "on" and "yes" in any case as true; any
				// other text, and null, give false.
				return BooleanUtils.toBoolean(constante.getValorconstante());
			}
			
		}catch (Exception e) {
			log.error("", e);
		}
		
		return Boolean.FALSE;
	}
}
