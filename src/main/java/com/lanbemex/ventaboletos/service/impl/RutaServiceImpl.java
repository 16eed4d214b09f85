/*
 * Spring service for bus routes, made of ordered segment sequences and the origin–destination
 * combinations derived from them. Saving or updating a route rebuilds its sequences from an
 * ordered stop list first and then its combinations from those sequences, so sequences must exist
 * before combinations are built. Audit entries compare a snapshot taken before each update with
 * the saved route. Replacing a stop re-points every segment that touches it and updates sellable
 * seats afterwards, deleting marks rows inactive, and the remaining lookups pass straight through
 * to the route DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CorridaDAO;
import com.lanbemex.ventaboletos.dao.EsquemaCorridaDAO;
import com.lanbemex.ventaboletos.dao.RutaDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaSecuencia;
import com.lanbemex.ventaboletos.entidad.ParadaSecuenciaCombinacaoLinha;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaCaseta;
import com.lanbemex.ventaboletos.entidad.RutaCombinacion;
import com.lanbemex.ventaboletos.entidad.RutaEmpresa;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TramoRutaService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under the bean name "rutaService"; all collaborators are field-injected, and the
 * entity-building methods take the user id from UsuarioLogado, so they need a logged-in user.
 */
@Service("rutaService")
public class RutaServiceImpl implements RutaService {

	@Autowired
	private RutaDAO rutaDAO;

	@Autowired
	private TramoService tramoService;

	@Autowired
	private RutaCombinacionService rutaCombinacionService;

	@Autowired
	private RutaSecuenciaService rutaSecuenciaService;

	@Autowired
	private CorridaDAO corridaDAO;

	@Autowired
	private EsquemaCorridaDAO esquemaCorridaDAO;

	@Autowired
	private ParadaService paradaService;

	@Autowired
	private TramoRutaService tramoRutaService;

	@Autowired
	private LogAuditoriaService logAuditoriaService;

	private static final Logger log = Logger.getLogger(RutaServiceImpl.class);

	@Override
	public List<Ruta> obtenerTodos() {
		return rutaDAO.obtenerTodos();
	}

	/**
	 * Calls clonar on the loaded route before returning it, and any failure is only logged. When
	 * the DAO finds nothing, the resulting NullPointerException is caught and logged too, so the
	 * method returns null instead of throwing.
	 */
	@Override
	public Ruta obtenerID(Integer id) {
		Ruta ruta = rutaDAO.obtenerID(id);
		try {
			ruta.clonar();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return ruta;
	}

	/**
	 * The description must read "code - description". Matches by code are added before matches by
	 * description, so a code match wins. Returns null when neither search finds a stop. This adds
	 * to the list returned by buscarCVE, so that list must be modifiable.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public Parada validaParada(String descripcionParada, Parada paradaAntiga) throws Exception {
		String cve = extrairCodigoOuLocalidade(descripcionParada, true, false);
		String descparada = extrairCodigoOuLocalidade(descripcionParada, false, true);

		if (cve != null && descparada != null) {

			try {
				List<Parada> paradas = paradaService.buscarCVE(cve);
				paradas.addAll(paradaService.buscar(descparada));

				if (paradas.isEmpty()) {
					return null;
				} else {
					return paradas.iterator().next();
				}

			} catch (Exception e) {
				throw e;
			}

		}else {
			// Reached when either part is null; this raises the same message key as a badly
			// formatted description.
			throw new BusinessException("editarCatalogoDeRutaController.actionCanbiarParada.businessException");
		}

	}

	/**
	 * Splits on " - ". For "ABC - Terminal Centro", the code flag gives "ABC" and the locality
	 * flag gives "Terminal Centro". For "A - B - C" the locality is only "B". With both flags
	 * false it returns null. A null input or a missing separator (index 1 out of bounds) becomes a
	 * BusinessException.
	 */
	private String extrairCodigoOuLocalidade(String descripcionParada, boolean isCodigo, boolean isLocalidade)
			throws Exception {
		try {
			String[] arraySplit = new String[2];
			arraySplit = descripcionParada.split(" - ");
			if (isCodigo) {
				return arraySplit[0];
			} else if (!isLocalidade) {
				return null;
			} else {
				return arraySplit[1];
			}
		} catch (Exception e) {
			throw new BusinessException("editarCatalogoDeRutaController.actionCanbiarParada.businessException");
		}
	}

	/**
	 * Replaces paradaAntiga with nuevaParada in every segment used by the route. The method
	 * returns true or throws. When no replacement stop is given, one is built from the description
	 * and saved first, so the segments can point to it.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public boolean cambiarParadaRuta(Ruta ruta, Parada paradaAntiga, Parada nuevaParada,
			String descripcionParada) throws Exception {
		try {

			String cve = extrairCodigoOuLocalidade(descripcionParada, true, false);

			String descparada = extrairCodigoOuLocalidade(descripcionParada, false, true);

			if (nuevaParada == null) {
				nuevaParada = crearNuevaParada(paradaAntiga, cve, descparada);
				paradaService.suscribirActualizar(nuevaParada);
			}

			// Segments come from both combinations and sequences, because a combination segment
			// such as A->C need not appear in any sequence.
			List<Tramo> tramos = validaTramosRuta(ruta);

			List<CambioRutaTramo> cambios = new ArrayList<CambioRutaTramo>();
			for (Tramo tramo : tramos) {
				Tramo nTramo = crearNuevoTramo(tramo, paradaAntiga, nuevaParada);
				if (nTramo != null) {
					// Only segments that touch the old stop yield a replacement; the old/new pair
					// is kept for the seat update below.
					cambios.add(new CambioRutaTramo(tramo, nTramo, paradaAntiga, nuevaParada));
					tramoService.suscribirActualizar(nTramo);
				}
			}

			// Runs only after every replacement segment has been passed to suscribirActualizar, so
			// each seat update works with segments that have already been saved.
			for (CambioRutaTramo crt : cambios) {
				rutaDAO.updateAsientosVendibles(ruta, crt.getViejoTramo(),
						crt.getNuevoTramo());
			}

			return true;

		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Combination segments come first, then sequence segments; List.contains (equals) drops
	 * duplicates, so a segment used by both is handled once.
	 */
	private List<Tramo> validaTramosRuta(Ruta ruta) {

		List<Tramo> tramosRuta = new ArrayList<Tramo>();
		for (RutaCombinacion rc : ruta.getRutaCombinacionList()) {
			if (!tramosRuta.contains(rc.getTramo())) {
				tramosRuta.add(rc.getTramo());
			}
		}

		for (RutaSecuencia rs : ruta.getRutaSecuenciaList()) {
			if (!tramosRuta.contains(rs.getTramo())) {
				tramosRuta.add(rs.getTramo());
			}
		}

		return tramosRuta;
	}

	/**
	 * Reloads the segment by id and returns null when neither end equals the old stop. Example:
	 * segment A->B, old stop A, new stop C. It first looks for an existing C->B on the same via
	 * and reuses it. Only when none exists does it build an unsaved copy; the caller saves it.
	 * When both ends equal the old stop, the destination lookup overwrites the origin lookup.
	 */
	private Tramo crearNuevoTramo(Tramo tramo, Parada viejaParada, Parada nuevaParada) {

		Tramo viejoTramo = tramoService.obtenerID(tramo.getTramoId());

		if (viejoTramo.getOrigem().equals(viejaParada) || viejoTramo.getDestino().equals(viejaParada)) {

			Tramo ptramo = null;
			if (viejoTramo.getOrigem().equals(viejaParada)) {
				ptramo = tramoService.obtenerTramotPorOrigemDestinoVia(nuevaParada, viejoTramo.getDestino(),
						viejoTramo.getVia());
			}
			if (viejoTramo.getDestino().equals(viejaParada)) {
				ptramo = tramoService.obtenerTramotPorOrigemDestinoVia(viejoTramo.getOrigem(), nuevaParada,
						viejoTramo.getVia());
			}

			if (ptramo == null) {
				Tramo nuevoTramo = new Tramo();
				// The copied description gets " II" appended, e.g. "A-B" becomes "A-B II"; via,
				// both km values, times and órgão lists come from the loaded segment.
				nuevoTramo.setDesctramo(viejoTramo.getDesctramo() + " II");
				nuevoTramo.setVia(viejoTramo.getVia());
				nuevoTramo.setKmPagoConductor(viejoTramo.getKmPagoConductor());
				nuevoTramo.setKmReal(viejoTramo.getKmReal());
				nuevoTramo.setLsTramoTiempo(viejoTramo.getLsTramoTiempo());
				nuevoTramo.setLsOrgaoTramo(viejoTramo.getLsOrgaoTramo());
				nuevoTramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				nuevoTramo.setFecmodif(Calendar.getInstance().getTime());
				nuevoTramo.setActivo(Boolean.TRUE);

				if (viejoTramo.getOrigem().equals(viejaParada)) {
					nuevoTramo.setOrigem(nuevaParada);
					nuevoTramo.setDestino(viejoTramo.getDestino());
				}

				if (viejoTramo.getDestino().equals(viejaParada)) {
					nuevoTramo.setDestino(nuevaParada);
					nuevoTramo.setOrigem(viejoTramo.getOrigem());
				}

				return nuevoTramo;

			} else {
				return ptramo;
			}

		}

		return null;
	}

	/**
	 * City, metropolitan region and node are inherited from the replaced stop; only code and
	 * description come from the parsed text. The stop is not saved here.
	 */
	private Parada crearNuevaParada(Parada parada, String cve, String descparada) {

		Parada nuevaParada = new Parada();
		nuevaParada.setCveparada(cve);
		nuevaParada.setDescparada(descparada);
		nuevaParada.setCiudad(parada.getCiudad());
		nuevaParada.setRegionMetropolitana(parada.getRegionMetropolitana());
		nuevaParada.setNodo(parada.getNodo());
		nuevaParada.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		nuevaParada.setFecmodif(Calendar.getInstance().getTime());
		nuevaParada.setActivo(Boolean.TRUE);

		return nuevaParada;
	}

	/**
	 * New routes (no id) are audited against a null original before insert. Existing routes are
	 * snapshotted, updated, then audited old against new.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public Ruta suscribir(Ruta entidad, List<ParadaSecuencia> lsParadasSequencia) throws BusinessException {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// A null offline-sale flag is stored as false.
		if (entidad.getVentaOffLine() == null) {
			entidad.setVentaOffLine(false);
		}

		// isClone defaults to false when unset; isCadastro is unboxed at the check below, so it
		// must be set whenever a stop list is passed for a non-clone route.
		Boolean isClone = entidad.getIsClone() != null ? entidad.getIsClone() : Boolean.FALSE;
		Boolean isCadastro = entidad.getIsCadastro();

		if (entidad.getRutaId() == null) {
			logAuditoriaService.auditar(null, entidad, null);
			entidad = rutaDAO.suscribir(entidad);
		} else {
			Ruta originalClone = null;
			try {
				originalClone = entidad.getCloneObject();
			} catch (Exception e) {
				log.error("Erro ao clonar Ruta", e);
			}

			entidad =  rutaDAO.actualizacion(entidad);
			logAuditoriaService.auditar(originalClone, entidad, null);
		}

		// Clones and records flagged as cadastro keep their current sequences, but combinations
		// are always regenerated when a stop list is passed.
		if (lsParadasSequencia != null) {
			if (!isClone && !isCadastro) {
				generarSecuencias(entidad, lsParadasSequencia);
			}
			generarCombinacion(entidad);
		}

		return entidad;
	}

	/**
	 * Each consecutive pair of entered stops becomes one sequence. Example: A(1), B(2), C(3) give
	 * A->B numbered 1 and B->C numbered 2. With fewer than two stops the loop never runs and the
	 * route is left with an empty sequence list. Any pair without a matching segment aborts with a
	 * BusinessException.
	 */
	private void generarSecuencias(Ruta ruta, List<ParadaSecuencia> lsParadasSequencia)
			throws BusinessException {
		tramoRutaService.limparInconsistenciasTramo();
		if (lsParadasSequencia != null) {
			List<RutaSecuencia> lsRutaSecuencia = new ArrayList<RutaSecuencia>();
			// Toll booths of the old sequences are saved by segment id before the sequences are
			// deleted, so a sequence rebuilt on the same segment gets them back. When one segment
			// appears twice, the last sequence's booths win.
			HashMap<Integer, List<RutaCaseta>> rutaSecuenciaBackup = new HashMap<>();
			for (RutaSecuencia rutaSecuencia : ruta.getRutaSecuenciaList()) {
				rutaSecuenciaBackup.put(rutaSecuencia.getTramo().getTramoId(), rutaSecuencia.getLsRutaCase());
			}
			rutaSecuenciaService.borrarSecuencias(ruta);
			ruta.setRutaSecuenciaList(null);
			log.info("geração de Secuencia!");
			log.info("Ruta: " + ruta.getRutaId() + " - " + ruta.getDescruta());
			lsRutaSecuencia.clear();
			StringBuilder sb = new StringBuilder("Tramo(s) inexistente(s):");
			sb.append("\n");

			for (int i = 0; i < lsParadasSequencia.size() - 1; i++) {
				Parada ori = lsParadasSequencia.get(i).getParada();
				// The via of the origin entry is used to find the segment to the next stop.
				Via via = lsParadasSequencia.get(i).getVia();
				Integer sec1 = lsParadasSequencia.get(i).getSecuencia().intValue();
				log.info("Secuencia: " + sec1 + " origen " + ori.getDescparada() + " - " + ori.getCveparada() + " Via: "
						+ via.getNombvia());
				Parada des = lsParadasSequencia.get(i + 1).getParada();
				Integer sec2 = lsParadasSequencia.get(i + 1).getSecuencia().intValue();
				log.info("Secuencia: " + sec2 + " destino " + des.getDescparada() + " - " + des.getCveparada()
						+ " Via: " + via.getNombvia());
				ClaseServicio claseServicio = ruta.getClaseServicio();
				Tramo tramo = tramoService.obtenerTramoUnicoRuta(ori, des, via, claseServicio);

				// A copied route whose service class changed may still only have segments under
				// the source route's class, so that class is tried second.
				if (tramo == null && isCopiaComAlteracaoDeClasse(ruta)) {
					tramo = tramoService.obtenerTramoUnicoRuta(ori, des, via,
							ruta.getClaseServicioRutaOrigem());
				} 
				
				if (tramo == null) {
					throw new BusinessException("rutaServiceImpl.msg.validacionTRamo", ori.getCveparada(),
							des.getCveparada(), via.getNombvia(), claseServicio.getDescclase());
				}
				RutaSecuencia rutaSecuencia = new RutaSecuencia();
				rutaSecuencia.setRuta(ruta);
				rutaSecuencia.setTramo(tramo);
				// The sequence number is the origin entry's number, not the loop index.
				rutaSecuencia.setNumsecuencia(sec1.shortValue());
				rutaSecuencia.setActivo(Boolean.TRUE);
				rutaSecuencia.setFecmodif(Calendar.getInstance().getTime());
				rutaSecuencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				rutaSecuencia.setKmOriginal(tramo.getKmReal());
				rutaSecuencia = rutaSecuenciaService.suscribir(rutaSecuencia);
				// Clones take fresh booth rows from the entered stop entry; other routes reuse the
				// backed-up booths of the same segment.
				if (Boolean.TRUE.equals(ruta.getIsClone())) {
					List<RutaCaseta> lsRutaCaseta = lsParadasSequencia.get(i).getCasetas();
					if (lsRutaCaseta != null && !lsRutaCaseta.isEmpty()) {
						List<RutaCaseta> rutasCaseta = new ArrayList<>();
						for (RutaCaseta rc : lsRutaCaseta) {
							RutaCaseta rutaCaseta = new RutaCaseta();
							rutaCaseta.setRutaSecuencia(rutaSecuencia);
							rutaCaseta.setCasetaPeaje(rc.getCasetaPeaje());
							rutaCaseta.setActivo(Boolean.TRUE);
							rutaCaseta.setFecmodif(new Date());
							rutaCaseta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
							rutasCaseta.add(rutaCaseta);
						}
						rutaSecuencia.setLsRutaCase(rutasCaseta);
					}
				} else {
					List<RutaCaseta> lsRutaCaseta = rutaSecuenciaBackup.get(tramo.getTramoId());
					if (lsRutaCaseta != null && !lsRutaCaseta.isEmpty()) {
						rutaSecuencia.setLsRutaCase(lsRutaCaseta);
					}
				}
				lsRutaSecuencia.add(rutaSecuencia);
			}
			ruta.setRutaSecuenciaList(lsRutaSecuencia);
		}
	}

	/**
	 * True only for a clone that has a source service class whose id differs from the route's
	 * current class.
	 */
	private boolean isCopiaComAlteracaoDeClasse(Ruta ruta) {
		return ruta.getIsClone() && ruta.getClaseServicioRutaOrigem() != null
				&& ruta.getClaseServicioRutaOrigem().getClaseservicioId() != ruta.getClaseServicio()
						.getClaseservicioId();
	}

	/**
	 * Unlike suscribir, this always rebuilds sequences when a stop list is given, whatever the
	 * clone flags, and it does so before the route itself is saved. The snapshot is taken first so
	 * the audit sees the state from before the rebuild.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public Ruta actualizacion(Ruta ruta, List<ParadaSecuencia> lsParadasSequencia) throws BusinessException {

		Ruta originalClone = null;
		try {
			originalClone = ruta.getCloneObject();
		} catch (Exception e) {
			log.error("Erro ao clonar Ruta", e);
		}

		if (lsParadasSequencia != null) {
			generarSecuencias(ruta, lsParadasSequencia);
			generarCombinacion(ruta);
		}

		ruta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		ruta.setFecmodif(Calendar.getInstance().getTime());
		ruta.setActivo(Boolean.TRUE);
		Ruta entidad = rutaDAO.actualizacion(ruta);

		logAuditoriaService.auditar(originalClone, entidad, null);

		return entidad;
	}

	/**
	 * Blocked when any trip or trip schema references the route. Otherwise this is a logical
	 * delete: the route and its combinations, sequences and company links are marked inactive, and
	 * nothing is physically removed.
	 */
	@Override
	@Transactional(rollbackFor = RegistroConDependenciaException.class)
	public void borrar(Ruta entidad) throws RegistroConDependenciaException {

		if (corridaDAO.count(entidad) > 0 || esquemaCorridaDAO.count("ruta", entidad) > 0)
			throw new RegistroConDependenciaException();

		// Reloaded so the child lists reflect stored data rather than the caller's instance.
		entidad = obtenerID(entidad.getRutaId());
		for (RutaCombinacion rutaCombinacion : entidad.getRutaCombinacionList()) {
			rutaCombinacion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			rutaCombinacion.setFecmodif(Calendar.getInstance().getTime());
			rutaCombinacion.setActivo(Boolean.FALSE);
		}

		for (RutaSecuencia rutaSecuencia : entidad.getRutaSecuenciaList()) {
			rutaSecuencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			rutaSecuencia.setFecmodif(Calendar.getInstance().getTime());
			rutaSecuencia.setActivo(Boolean.FALSE);
		}

		for (RutaEmpresa rutaEmpresa : entidad.getLsRutaEmpresa()) {
			rutaEmpresa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			rutaEmpresa.setFecmodif(Calendar.getInstance().getTime());
			rutaEmpresa.setActivo(Boolean.FALSE);
		}

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		rutaDAO.actualizacion(entidad);

		logAuditoriaService.auditarExclusao(entidad, null);

	}

	/**
	 * Existing combinations are read before they are deleted and kept on the route, so indVenta
	 * can carry their sale flags onto the regenerated rows.
	 */
	@Override
	@SuppressWarnings("deprecation")
	@Transactional(rollbackFor = BusinessException.class)
	public void generarCombinacion(Ruta ruta) throws BusinessException {
		List<RutaCombinacion> listRutaCombinacion = new ArrayList<RutaCombinacion>();
		List<RutaSecuencia> lsRutaSecuencia = new ArrayList<RutaSecuencia>();

		if (ruta.getRutaId() != null) {
			listRutaCombinacion = rutaCombinacionService.obtenerPorRuta(ruta);
		}

		rutaCombinacionService.borrarCombinaciones(ruta);

		ruta.setRutaCombinacionList(listRutaCombinacion);

		lsRutaSecuencia = rutaSecuenciaService.buscarSecuenciaOrdenado(ruta);

		// Every ordered pair of sequences (i, x) with number(i) <= number(x) yields one
		// combination from i's origin to x's destination. Example: 1:A->B and 2:B->C give A->B,
		// A->C and B->C; pair (2,1) is skipped. The stop check compares by identity, not equals.
		for (int i = 0; i < lsRutaSecuencia.size(); i++) {

			Tramo tramoSecuencia1 = lsRutaSecuencia.get(i).getTramo();
			Parada origem = tramoSecuencia1.getOrigem();

			for (int x = 0; x < lsRutaSecuencia.size(); x++) {
				Tramo tramoSecuencia2 = lsRutaSecuencia.get(x).getTramo();
				Parada destinoOrigem = tramoSecuencia2.getDestino();

				// A origem de uma ruta se compara com o destino de tudo. Porém o destino de uma
				// rota não pode se comparar com a origem dele próprio.
				if (lsRutaSecuencia.get(i).getNumsecuencia() <= lsRutaSecuencia.get(x).getNumsecuencia()
						&& origem != destinoOrigem) { // <= para gerar a combinação completa (origem de tudo com o
														// destino de tudo)

					List<Tramo> listTramo = tramoService.obtenerPorOrigemDestinoFetchLazy(origem, destinoOrigem);

					// A pair with no segment at all aborts the whole generation, and the
					// transaction rolls back.
					if (listTramo.isEmpty()) {
						throw new BusinessException("rutaServiceImpl.msg.validacionTRamoCombinacion",
								origem.getDescparada(), origem.getCveparada(), destinoOrigem.getDescparada(),
								destinoOrigem.getCveparada());
					}

					// This placeholder is always replaced because the list is non-empty. The loop
					// takes the first segment whose via matches x's via or else i's via; when none
					// matches, the last segment in the list is used.
					Tramo trBuscaOrigemDestino = new Tramo();

					for (Tramo tm : listTramo) {

						if (tm.getVia().equals(tramoSecuencia2.getVia())) {
							trBuscaOrigemDestino = tm;
							break;

						} else if (tm.getVia().equals(tramoSecuencia1.getVia())) {
							trBuscaOrigemDestino = tm;
							break;
						}
						trBuscaOrigemDestino = tm;
					}

					log.debug("Tramo:" + trBuscaOrigemDestino.getDesctramo());

					// Gerar combinacion
					RutaCombinacion rc = new RutaCombinacion();
					rc.setActivo(Boolean.TRUE);
					rc.setFecmodif(Calendar.getInstance().getTime());
					rc.setIndventa(indVenta(ruta, trBuscaOrigemDestino));
					rc.setRuta(ruta);
					rc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					rc.setTramo(trBuscaOrigemDestino);
					rc = rutaCombinacionService.suscribir(rc);

				}

			}

		}

	}

	// Recupera o indicador de venda de um objeto e atribuir a um objeto criado
	private boolean indVenta(Ruta ruta, Tramo trBuscaOrigemDestino) {
		// Non-clones look up the flag in the pre-deletion combination list that generarCombinacion
		// set on the route; clones look in the temporary list. Segments are matched by equals, and
		// a segment found in neither list is sellable by default.
		if (!Boolean.TRUE.equals(ruta.getIsClone())) {

			for (RutaCombinacion rc : ruta.getRutaCombinacionList()) {
				if (rc.getTramo().equals(trBuscaOrigemDestino)) {
					return rc.getIndventa();
				}
			}
		} else {
			for (RutaCombinacion rcTemporaria : ruta.getRutaCombinacionTemporariaList()) {
				if (rcTemporaria.getTramo().equals(trBuscaOrigemDestino)) {
					return rcTemporaria.getIndventa();
				}
			}
		}
		return true; // novo
	}

	/**
	 * The terminal stops are resolved by the DAO, not from the sequences held in memory.
	 */
	@Override
	public Parada getDestino(Ruta ruta) {
		return rutaDAO.buscarDestino(ruta);
	}

	@Override
	public Parada getOrigem(Ruta ruta) {
		return rutaDAO.buscarOrigen(ruta);
	}

	@Override
	public List<Ruta> buscarPorClaseServicioEmpresa(ClaseServicio claseServicio, Empresa empresa) {
		return rutaDAO.buscarPorClaseServicioEmpresa(claseServicio, empresa);
	}

	@Override
	public List<Ruta> buscarPorClaseServicio(ClaseServicio claseServicio) {
		return rutaDAO.buscarPorClaseServicio(claseServicio);
	}

	@Override
	public List<Ruta> buscar(String nomeRuta, ClaseServicio claseServicio, Boolean nomeObrigatorio) {
		return rutaDAO.buscar(nomeRuta, claseServicio, nomeObrigatorio);
	}

	@Override
	public List<Ruta> obtenerPorEmpresa(Empresa empresa) {
		return rutaDAO.obtenerPorEmpresa(empresa);
	}

	@Override
	public List<Ruta> buscarTodosExceto(Integer... idRuta) {
		return rutaDAO.buscarTodosExceto(idRuta);
	}

	@Override
	public List<Ruta> buscarTodosEstos(Integer idRutas[]) {
		return rutaDAO.buscarTodosEstos(idRutas);
	}

	@Override
	public List<Ruta> buscarNumRuta(String numRuta) {
		return rutaDAO.buscarNumRuta(numRuta);
	}

	/**
	 * Reloads the route and stops scanning at the first sequence whose segment starts or ends at
	 * the stop; sequences with no segment are ignored.
	 */
	@Override
	public boolean paradaExisteEnLaRuta(Parada parada, Ruta ruta) {
		ruta = obtenerID(ruta.getRutaId());
		boolean existe = false;
		for (int i = 0; i < ruta.getRutaSecuenciaList().size() && !existe; i++) {
			RutaSecuencia rutaSecuencia = ruta.getRutaSecuenciaList().get(i);
			Tramo tramo = rutaSecuencia.getTramo();
			if (tramo != null) {
				if (tramo.getOrigem().equals(parada) || tramo.getDestino().equals(parada)) {
					existe = true;
				}
			}
		}
		return existe;
	}

	@Override
	public List<RutaVO> buscaRutaPorNumeroSemDadoRepetido(String palavraPesquisaRuta) {
		return rutaDAO.buscaRutaPorNumeroSemDadoRepetido(palavraPesquisaRuta);
	}

	@Override
	public List<RutaVO> buscaRutaParadas(Integer rotaId) {
		return rutaDAO.buscaRutaParadas(rotaId);
	}

	@Override
	public List<Ruta> buscaRuta(String palavraPesquisaRuta) {
		return rutaDAO.buscaRuta(palavraPesquisaRuta);
	}

	@Override
	public List<Ruta> buscaRuta(String palavraPesquisaRuta, OrgaoConcedente orgao) {
		return rutaDAO.buscaRuta(palavraPesquisaRuta, orgao);
	}

	@Override
	public List<Ruta> buscaRutasFromOrgao(OrgaoConcedente orgao) {
		return rutaDAO.buscaRutasFromOrgao(orgao);
	}

	@Override
	public List<Ruta> buscaSomenteRutasFromOrgao(OrgaoConcedente orgao) {
		return rutaDAO.buscaSomenteRutasFromOrgao(orgao);
	}

	@Override
	public List<Ruta> buscarRutasPorEmpresas(List<Empresa> lsEmp) {
		return rutaDAO.buscarPorRutaPorEmpresas(lsEmp);
	}

	/**
	 * Loads the route by id and asks the entity for the sequence number of that origin stop.
	 */
	@Override
	public Integer getNumSecuenciaOrigen(Integer rutaId, Integer origenId) {

		return obtenerID(rutaId).numSecuenciaOrigen(origenId);
	}

	@Override
	public Integer getNumSecuenciaDestino(Integer rutaId, Integer destinoId) {
		return obtenerID(rutaId).numSecuenciaDestino(destinoId);
	}

	/**
	 * Builds one row per entered stop. Each row lists every other entry whose stop id differs,
	 * including earlier stops. Example: A, B, C give A:{B,C}, B:{A,C}, C:{A,B}. Returns null for a
	 * null list, and nothing is saved.
	 */
	@Override
	public List<ParadaSecuenciaCombinacaoLinha> verificarSeqRutaNaoGerada(Ruta ruta,
			List<ParadaSecuencia> lsParadasSecuencia) {

		List<ParadaSecuenciaCombinacaoLinha> sequencias = null;
		if (lsParadasSecuencia != null) {

			sequencias = new ArrayList<ParadaSecuenciaCombinacaoLinha>();
			for (ParadaSecuencia sequenciaInformada : lsParadasSecuencia) {

				Via via = sequenciaInformada.getVia();

				ParadaSecuenciaCombinacaoLinha paradaSecuenciaCombinacaoLinha = new ParadaSecuenciaCombinacaoLinha();
				paradaSecuenciaCombinacaoLinha.setOrigem(sequenciaInformada);
				paradaSecuenciaCombinacaoLinha.setVia(via);
				paradaSecuenciaCombinacaoLinha.setDestinos(new ArrayList<ParadaSecuencia>());
				paradaSecuenciaCombinacaoLinha.setKmReal(sequenciaInformada.getKmReal());
				paradaSecuenciaCombinacaoLinha.setKmEntradaSaida(sequenciaInformada.getKmEntradaSaida());
				paradaSecuenciaCombinacaoLinha.setTempoReal(sequenciaInformada.getTempoReal());

				for (ParadaSecuencia sequenciaExistente : lsParadasSecuencia) {

					if (sequenciaInformada.getParada().getParadaId() == sequenciaExistente.getParada().getParadaId())
						continue;

					paradaSecuenciaCombinacaoLinha.getDestinos().add(sequenciaExistente);
				}

				sequencias.add(paradaSecuenciaCombinacaoLinha);
			}

		}

		return sequencias;
	}

	@Override
	public List<Ruta> buscarRutasPorEmpresaOrgaoConcedente(Empresa empresa, OrgaoConcedente orgao) {
		return rutaDAO.buscarRutasPorEmpresaOrgaoConcedente(empresa, orgao);
	}

	@Override
	public List<Ruta> buscarRutasPorEmpresaOrgaoConcedenteClaseServicio(Empresa empresa, OrgaoConcedente orgao,
			ClaseServicio claseServicio) {
		return rutaDAO.buscarRutasPorEmpresaOrgaoConcedenteClaseServicio(empresa, orgao, claseServicio);
	}

	/**
	 * Pairs a route segment with its replacement during a stop change; within this service only
	 * the two segment getters are read.
	 */
	class CambioRutaTramo {

		private Tramo viejoTramo;

		private Tramo nuevoTramo;

		private Parada viejaParada;

		private Parada nuevaParada;

		public CambioRutaTramo(Tramo viejoTramo, Tramo nuevoTramo, Parada viejaParada, Parada nuevaParada) {
			this.viejoTramo = viejoTramo;
			this.nuevoTramo = nuevoTramo;
			this.viejaParada = viejaParada;
			this.nuevaParada = nuevaParada;
		}

		public Tramo getViejoTramo() {
			return viejoTramo;
		}

		public void setViejoTramo(Tramo viejoTramo) {
			this.viejoTramo = viejoTramo;
		}

		public Tramo getNuevoTramo() {
			return nuevoTramo;
		}

		public void setNuevoTramo(Tramo nuevoTramo) {
			this.nuevoTramo = nuevoTramo;
		}

		public Parada getViejaParada() {
			return viejaParada;
		}

		public void setViejaParada(Parada viejaParada) {
			this.viejaParada = viejaParada;
		}

		public Parada getNuevaParada() {
			return nuevaParada;
		}

		public void setNuevaParada(Parada nuevaParada) {
			this.nuevaParada = nuevaParada;
		}

	}

	@Override
	public List<Ruta> buscaLikeComboBox(String stringConsulta) {
		return rutaDAO.buscaLikeComboBox(stringConsulta);
	}

	@Override
	public List<Ruta> buscarPorIds(Integer[] rutaIds) {
		return rutaDAO.buscarPorIds(rutaIds);
	}

	/**
	 * Same search with no company filter (null).
	 */
	@Override
	public List<Ruta> buscarPorOrgaoEcasetaPeaje(OrgaoConcedente orgao, Integer[] listCasetaPeaje) {
		return buscarPorOrgaoEcasetaPeaje(orgao, listCasetaPeaje, null);
	}

	@Override
	public List<Ruta> buscarRutasPorEmpresaOrgaoConcedenteParadaIds(Empresa empresa, OrgaoConcedente orgao,
			Integer[] lsParadaIds) {
		return rutaDAO.buscarRutasPorEmpresaOrgaoConcedenteParadaIds(empresa, orgao, lsParadaIds);
	}

	@Override
	public List<Ruta> buscarPorOrgaoEcasetaPeaje(OrgaoConcedente orgao, Integer[] listCasetaPeaje, Empresa empresa) {
		return rutaDAO.buscarPorOrgaoEcasetaPeaje(orgao, listCasetaPeaje, empresa);
	}

	@Override
	public List<Ruta> obterTodasRutasRetornandoRutaIdIdAndNome() {
		return rutaDAO.obterTodasRutasRetornandoRutaIdIdAndNome();
	}

}
