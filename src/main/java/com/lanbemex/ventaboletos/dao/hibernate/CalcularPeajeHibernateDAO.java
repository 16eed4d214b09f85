/*
 * Computes toll amounts (peaje) for routes and writes them to the database in one JDBC
 * transaction. gerarSQLInserirPeajes walks the given routes, loads each toll booth on each
 * combination segment with buscarCasetasPeajeWithinTramo, and prices each row through PeajeVO
 * according to the granting body's rule set. It deactivates the old peaje rows and the exception
 * rows they cover, inserts the new ones, and commits. It then rebuilds toll exceptions from each
 * booth's own exception list through the Hibernate session. The ICMS tax rate, fixed prices and
 * class-specific indexes feed into the calculation along the way.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.dao.CalcularPeajeDAO;
import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.CasetaPeajeExcepcion;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ClasseIndicePeaje;
import com.lanbemex.ventaboletos.entidad.ExcepcionPeaje;
import com.lanbemex.ventaboletos.entidad.ExcepcionPeajeVigencia;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PrecioFixoPedagio;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.PrecioFixoPedagioService;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Takes its session factory through the constructor and reads granting bodies, route combinations
 * and fixed toll prices through the injected services.
 */
@Repository("calcularPeajeDAO")
public class CalcularPeajeHibernateDAO extends GenericHibernateDAO<String, String> implements CalcularPeajeDAO {

	/**
	 * Fallback index for the AGER rule, used only when the granting body has no index of its own.
	 * Converting this float to BigDecimal keeps its exact binary value.
	 */
	private static final float INDICE_ORIGINAL_AGER_MT = 0.004895f;

	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;

	@Autowired
	private RutaCombinacionService rutaCombinacionService;

	@Autowired
	private PrecioFixoPedagioService precioFixoPedagioService;

	@Autowired
	public CalcularPeajeHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	private static final Logger log = Logger.getLogger(CalcularPeajeHibernateDAO.class);

	/**
	 * Returns each route that has at least one toll booth linked through ruta_caseta and
	 * ruta_secuencia, once per route, ordered by description. A null body, or one without an id,
	 * means routes of every body are returned.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Ruta> buscarRutaWithCasetaPeajeFromOrgao(OrgaoConcedente oc) {
		StringBuilder sql = new StringBuilder()
				.append("select distinct r ")
				.append("from Ruta r, RutaCaseta rc, RutaSecuencia rs, CasetaPeaje cp ")
				.append("where rc.rutaSecuencia.rutasecuenciaId = rs.rutasecuenciaId ")
				.append("  and rc.casetaPeaje.casetaPeajeId = cp.casetaPeajeId ")
				.append("  and rs.ruta.rutaId = r.rutaId ");

		if (oc != null && oc.getOrgaoConcedenteId() != null) {
			sql.append(" and r.orgaoConcedente.orgaoConcedenteId = :orgaoConcedenteId ");
		}
		sql.append(" order by r.descruta ");

		Query query = getSession().createQuery(sql.toString());

		// This must test the same condition as the clause above, because binding a parameter the
		// HQL does not contain fails.
		if (oc != null && oc.getOrgaoConcedenteId() != null) {
			query.setInteger("orgaoConcedenteId", oc.getOrgaoConcedenteId());
		}

		return query.list();
	}

	/**
	 * Returns one row per pair of combination segment and toll booth on the route. tramo_tmp holds
	 * the route's active combination segments. mytable pairs sequence rows whose first origin and
	 * last destination match such a segment, adding the ICMS rate of the operating company in the
	 * origin's state. caseta_tramo_da_ruta lists the booths on the route's sequences. The final
	 * join keeps booths whose sequence number lies inside the pair's range. For example, a segment
	 * spanning sequences 1 to 3 picks up a booth on sequence 2.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Object> buscarCasetasPeajeWithinTramo(Ruta ruta, Integer[] listCasetaPeaje) {
		StringBuilder sql = new StringBuilder()
				.append("with tramo_tmp as ( ")
				.append("  select t.origen_id as orig, t.destino_id as dest, t.tramo_id as tra, ")
				.append("    t.desctramo as tradesc, t.origen_id as traorig, t.destino_id as tradest, ")
				.append("    t.via_id as travia, t.cantkmreal as tracantkm, t.cantkmpagoconductor as tracantkmpago, ")
				.append("    t.activo as traactivo, t.fecmodif as trafecmodif, t.usuario_id as trausuario ")
				.append("  from ruta_combinacion rcom ")
				.append("    inner join ruta r on r.ruta_id = rcom.ruta_id ")
				.append("    inner join orgao_concedente oc on oc.orgaoconcedente_id = r.orgaoconcedente_id ")
				.append("    inner join tramo t on t.tramo_id = rcom.tramo_id ")
				.append("  where r.ruta_id = :rutaId  and rcom.activo =1 and r.activo=1 and oc.activo =1 and t.activo = 1 ")
				.append("), mytable as ( ")
				.append("  select eiorig.icms as icms, ")
				.append("    rseqorig.numsecuencia as origen_tramo_inicial_seq, rseqdest.numsecuencia as destino_tramo_final_seq, ")
				.append("    torig.tramo_id as tramo_orig, tdest.tramo_id as tramo_dest, ")
				.append("    tt.tra as tracomb, tt.orig as ttorig, tt.dest as ttdest, ")
				.append("    tt.tradesc as tracombdesc, tt.traorig as tracomborig, tt.tradest as tracombdest, ")
				.append("    tt.travia as tracombvia, tt.tracantkm as tracombcantkm, tt.tracantkmpago as tracombcantkmpago, ")
				.append("    tt.traactivo as tracombactivo, tt.trafecmodif as tracombfecmodif, tt.trausuario as tracombusuario, emp.NOMBEMPRESA, es.NOMBESTADO ")
				.append("  from ruta_secuencia rseqorig ")
				.append("    inner join tramo torig on torig.tramo_id = rseqorig.tramo_id and rseqorig.ruta_id = :rutaId ")
				.append("    inner join ruta_secuencia rseqdest on rseqorig.ruta_id = rseqdest.ruta_id ")
				.append("    inner join tramo tdest  on tdest.tramo_id = rseqdest.tramo_id and rseqdest.ruta_id = :rutaId ")
				.append("    inner join ruta_empresa re on re.ruta_id = :rutaId ")
				.append("    inner join empresa e on re.empresa_id = e.empresa_id ")
				.append("    inner join parada porig on torig.origen_id = porig.parada_id ")
				.append("    inner join ciudad corig on corig.ciudad_id = porig.ciudad_id ")
				.append("    inner join estado eorig on eorig.estado_id = corig.estado_id ")
				.append("    inner join empresa_imposto eiorig on eiorig.empresa_id = e.empresa_id and eiorig.estado_id = eorig.estado_id and eiorig.activo = 1 ")
				.append("          join empresa emp on emp.empresa_id = eiorig.empresa_id ")
				.append("          join estado es on eiorig.estado_id = es.estado_id ")
				.append("    inner join tramo_tmp tt on torig.origen_id = tt.orig and tdest.destino_id = tt.dest ")
				.append("    where  rseqorig.activo = 1 and torig.activo = 1 and rseqdest.activo = 1 and tdest.activo = 1 and re.activo = 1 and  e.activo = 1 and porig.activo = 1 and corig.activo = 1 and eorig.activo = 1  ")
				.append("), caseta_tramo_da_ruta as ( ")
				.append("  select rcas.rutacaseta_id as rutacasetaid, rcas.rutasecuencia_id as rutasecuenciaid, rcas.casetapeaje_id, ")
				.append("    rseq1.numsecuencia as numsecuencia, rseq1.tramo_id as tramoid, rseq2.numsecuencia as numsecuencia2, ")
				.append("    casp.casetapeaje_id as casetapeajeid, casp.desccaseta as desccaseta, casp.importeida as importeida, ")
				.append("    casp.importevuelta as importevuelta, casp.activo as caspactivo, casp.fecmodif as caspfecmodif, ")
				.append("    casp.usuario_id as caspusuario ")
				.append("  from ruta_caseta rcas ")
				.append("    inner join ruta_secuencia rseq1 on rcas.rutasecuencia_id = rseq1.rutasecuencia_id ")
				.append("    inner join ruta_secuencia rseq2 on rseq2.tramo_id = rseq1.tramo_id ")
				.append("    inner join tramo tra on tra.tramo_id = rseq1.tramo_id and rseq1.ruta_id = :rutaId ")
				.append("    inner join caseta_peaje casp on casp.casetapeaje_id = rcas.casetapeaje_id ")
				.append("    where rcas.activo =1 and  rseq1.activo =1 and   rseq2.activo =1 and  tra.activo =1 and casp.activo =1  ");

		// A null array means no filter on booths, and every active booth on the route is included.
		if (null != listCasetaPeaje) {
			sql.append("and casp.casetapeaje_id in (" + StringUtils.join(listCasetaPeaje, ",") + ") ");
		}

		// Column positions in this select list are what PeajeVO reads by index: 8 and 9 for origin
		// and destination, 11 for km, 20 for the booth, 22 and 23 for the outbound and return
		// amounts, 27 for ICMS, and 28 and 29 for company and state names.
		sql.append(") ")
				.append("select distinct origen_tramo_inicial_seq, destino_tramo_final_seq, tramo_orig, tramo_dest, tracomb, ttorig, ttdest, ")
				.append("  tracombdesc, tracomborig, tracombdest, tracombvia, tracombcantkm, tracombcantkmpago, tracombactivo, ")
				.append("  tracombfecmodif, tracombusuario, rutacasetaid, rutasecuenciaid, casetapeaje_id, tramoid, casetapeajeid, ")
				.append("  desccaseta, importeida, importevuelta, caspactivo, caspfecmodif, caspusuario, icms, NOMBEMPRESA, NOMBESTADO ")
				.append("from mytable my ")
				.append("  inner join caseta_tramo_da_ruta ctr on ctr.numsecuencia between my.origen_tramo_inicial_seq and my.destino_tramo_final_seq ")
				.append("  order by tracomb ");

		Query query = getSession().createSQLQuery(sql.toString());
		query.setInteger("rutaId", ruta.getRutaId());
		query.setInteger("rutaId", ruta.getRutaId());
		query.setInteger("rutaId", ruta.getRutaId());
		query.setInteger("rutaId", ruta.getRutaId());
		return query.list();
	}

	/**
	 * Builds every PeajeVO before touching the database, then sends the deactivation updates,
	 * inserts and exception updates as JDBC batches on the session's connection. It commits once
	 * and then recreates exceptions. The returned array holds only the update counts of the last
	 * executeBatch call.
	 */
	@Override
	public int[] gerarSQLInserirPeajes(List<Ruta> lsRuta, OrgaoConcedente orgao, boolean usaICMS, Integer[] listCasetaPeaje) throws Exception {
		boolean isOrgaoNull = orgao == null;

		List<String> updates = new ArrayList<String>();

		// A set, so rows that price identically for the same route, stops, booth and user collapse
		// into one insert. See PeajeVO.equals.
		Set<PeajeVO> peajes = new HashSet<PeajeVO>();

		List<ClasseIndicePeaje> classeIndicePeajes = new ArrayList<ClasseIndicePeaje>();
		// With a given body, its class indexes are used for every route, and a single update later
		// deactivates all of its peaje rows.
		if (orgao != null) {
			orgao = orgaoConcedenteService.obtenerID(orgao.getOrgaoConcedenteId());
			classeIndicePeajes = orgao.getClassesIndicePeaje();
			isOrgaoNull = orgao == null;
		}

		log.info("******  INICIO DO PROCESSO DE CALCULO DE PEDAGIO  ******");
		log.info("******  QTD DE LINHAS = " + lsRuta.size() + "******");
		int z = 0;
		for (Ruta ruta : lsRuta) {
			log.info("****** Linha " + (++z) + " de " + lsRuta.size() + " ******");
			log.info("****** LINHA : " + ruta.toString() + " ******");
			List<Object> lsObj = buscarCasetasPeajeWithinTramo(ruta, listCasetaPeaje);
			log.info("****** QTD COMBINAÇÕES DE TRECHOS x QTD PEDAGIOS POR TRECHO: " + lsObj.size() + " ******");

			// Without a given body, each route uses its own body and gets its own deactivation
			// update keyed by ruta_id. isOrgaoNull stays true, so only these per-route updates are
			// sent later.
			if (isOrgaoNull) {
				orgao = orgaoConcedenteService.obtenerID(ruta.getOrgaoConcedente().getOrgaoConcedenteId());
				classeIndicePeajes = orgao.getClassesIndicePeaje();

				String update = " update peaje set activo = 0 where ruta_id =" + ruta.getRutaId();

				if (null != listCasetaPeaje) {
					update += " and casetapeaje_id in (" + StringUtils.join(listCasetaPeaje, ",") + ") ";
				}

				updates.add(update);
			}

			// The full fixed-price list is read once per route and scanned for each booth row
			// below.
			List<PrecioFixoPedagio> lsPrecioFixoPedagio = precioFixoPedagioService.obtenerTodos();

			if (null != lsObj) {
				for (Object arrObj : lsObj) {

					// A row with no ICMS rate (column 27) aborts the whole run before any SQL is
					// sent. The message names the company and state from columns 28 and 29.
					if (((Object[]) arrObj)[27] == null) {
						throw new Exception(((Object[]) arrObj)[28].toString() + " / "
								+ ((Object[]) arrObj)[29].toString());
					}

					// Kilometres come from the combination segment (column 11) and are used only
					// by the AGER rule.
					BigDecimal bigKm = new BigDecimal(((Object[]) arrObj)[11].toString());

					PeajeVO pvo = PeajeVO.create(ruta, orgao, (Object[]) arrObj, classeIndicePeajes, usaICMS, bigKm);

					// Key of the fixed price being looked for: the body, the route's service class
					// and the booth.
					PrecioFixoPedagio pfp = new PrecioFixoPedagio();
					pfp.setOrgaoConcedenteId(orgao);
					pfp.setClasseId(ruta.getClaseServicio());
					CasetaPeaje pracaPedagio = new CasetaPeaje();
					pracaPedagio.setCasetaPeajeId(pvo.casetaPeajeId);
					pfp.setPracaPedagioId(pracaPedagio);

					// The first matching fixed price replaces the calculated amount. When the body
					// id is -1, the first entry of the list is taken whatever its booth or class.
					// The replacement happens before the add below, so the set hashes the final
					// amount.
					for (PrecioFixoPedagio pfp2 : lsPrecioFixoPedagio) {
						if (pfp.getOrgaoConcedenteId().getOrgaoConcedenteId().intValue() == -1 || (pfp2.getPracaPedagioId().getCasetaPeajeId().equals(pfp.getPracaPedagioId().getCasetaPeajeId()) &&
								pfp2.getOrgaoConcedenteId().getOrgaoConcedenteId().equals(pfp.getOrgaoConcedenteId().getOrgaoConcedenteId()) &&
								pfp2.getClasseId().getClaseservicioId().equals(pfp.getClasseId().getClaseservicioId())))
						{
							pvo.importePeaje = pfp2.getValorFixo();
							break;
						}
					}

					peajes.add(pvo);
				}
			}

			log.info("****** FIM LINHA : " + ruta.toString() + " . INSTRUCOES DE INSERT NO BANCO PRONTAS ******");
		}
		log.info("******  FIM DO PROCESSO DE CALCULO DE PEDAGIO  ******");

		// Only used when a body was given. It deactivates all of that body's peaje rows,
		// optionally limited to the chosen booths.
		StringBuilder updateSql = new StringBuilder();
		if (!isOrgaoNull) {
			updateSql = new StringBuilder()
					.append("update peaje set activo = 0 ")
					.append("where orgaoconcedente_id = ").append(orgao.getOrgaoConcedenteId());
			if (null != listCasetaPeaje) {
				updateSql.append(" and casetapeaje_id in (" + StringUtils.join(listCasetaPeaje, ",") + ") ");
			}
		}

		int[] result = new int[0];

		// Auto-commit is switched off, so everything from the deactivation updates to the last
		// insert lands in a single commit, or is undone by the rollback below.
		Connection con = getSession().connection();
		try {
			Statement stmt = con.createStatement();
			con.setAutoCommit(false);

			if (!isOrgaoNull) {
				stmt.addBatch(updateSql.toString());
			} else {
				for (String up : updates) {
					stmt.addBatch(up);
				}
			}

			int i = 0;
			for (PeajeVO peajeVO : peajes) {
				i++;

				// Inserts the new row and deactivates the exception and exception validity rows
				// for the same route, origin and destination. Fresh ones are built in
				// recalcularExcecoesPedagio.
				stmt.addBatch(peajeVO.toInsertQuery());
				stmt.addBatch(peajeVO.toUpdateExcepcionPeajeQuery());
				stmt.addBatch(peajeVO.toUpdateExcepcionPeajeVigenciaQuery());

				log.info("****  " + i + "- de " + peajes.size() + " de combinacoes de trecho X (praca pedagio por trecho)  ****");

				// Each PeajeVO adds three statements, so a batch is flushed every 100 peajes,
				// which is 300 statements. All batches are committed together at the end, so a
				// failing batch rolls back the earlier ones too.
				if (i % 100 == 0) {
					result = stmt.executeBatch();
					stmt.close();
					stmt = con.createStatement();
				}
			}

			result = stmt.executeBatch();
			con.commit();
			stmt.close();
			// Runs only after a successful commit, so exceptions are rebuilt only once the new
			// peaje rows are stored.
			recalcularExcecoesPedagio(peajes);
		} catch (SQLException e) {
			e.printStackTrace();
			con.rollback();
			throw e;
		}

		return result;
	}

	/**
	 * Loads all booths referenced by the peajes in one query and indexes them by id. The
	 * LinkedHashSet removes repeated ids. An empty set skips the query and returns an empty map.
	 */
	private Map<Integer, CasetaPeaje> buscaCasetas(Set<PeajeVO> pvo) {
		Set<Integer> ids = new LinkedHashSet<Integer>();
		Map<Integer, CasetaPeaje> casetas = new HashMap<Integer, CasetaPeaje>();

		for (PeajeVO p : pvo) {
			ids.add(p.casetaPeajeId);
		}

		if (!ids.isEmpty()) {
			Query query = this.getSession().createQuery("select c from CasetaPeaje c where c.casetaPeajeId in (:ids) ");
			query.setParameterList("ids", ids);

			for (CasetaPeaje c : (List<CasetaPeaje>) query.list()) {
				casetas.put(c.getCasetaPeajeId(), c);
			}

		}

		return casetas;
	}

	/**
	 * Returns the active exception for a route and stop pair, or null when none exists.
	 * uniqueResult throws if more than one matches.
	 */
	private ExcepcionPeaje getExcepcion(Integer rutaId, Integer origenId, Integer destinoId) {
		Query query = this.getSession().createQuery(
				"select e from ExcepcionPeaje e where e.ruta.rutaId = :rutaId " +
						"and e.origem.paradaId = :origenId " +
						"and e.destino.paradaId = :destinoId " +
						"and e.activo = 1 ");
		query.setInteger("rutaId", rutaId);
		query.setInteger("origenId", origenId);
		query.setInteger("destinoId", destinoId);
		return (ExcepcionPeaje) query.uniqueResult();
	}

	private Parada getParada(Integer paradaId) {
		return ((Parada) this.getSession().get(Parada.class, paradaId));
	}

	private Ruta getRuta(Integer rutaId) {
		return ((Ruta) this.getSession().get(Ruta.class, rutaId));
	}

	/**
	 * For each new peaje, copies its booth's exception entries into one new ExcepcionPeaje for the
	 * same route, origin and destination, with one validity per entry. A booth with no entries
	 * produces no exception.
	 */
	@Transactional
	private void recalcularExcecoesPedagio(Set<PeajeVO> pvos) {
		Map<Integer, CasetaPeaje> casetas = buscaCasetas(pvos);

		for (PeajeVO peaje : pvos) {
			ExcepcionPeaje excepcion = null;
			CasetaPeaje caseta = casetas.get(peaje.casetaPeajeId);

			for (CasetaPeajeExcepcion cpe : caseta.getLsCasetaPeajeExcepcion()) {

				// Created lazily on the first entry, so all validities of one peaje hang off a
				// single exception.
				if (excepcion == null) {
					excepcion = new ExcepcionPeaje();
					excepcion.setActivo(true);
					excepcion.setDestino(getParada(peaje.destinoId));
					excepcion.setFecmodif(Calendar.getInstance().getTime());
					excepcion.setOrigem(getParada(peaje.origenId));
					excepcion.setRuta(getRuta(peaje.rutaId));
					excepcion.setUsuarioId(1);
				}

				ExcepcionPeajeVigencia epv = new ExcepcionPeajeVigencia();
				epv.setActivo(cpe.getActivo());
				epv.setExcepcionPeaje(excepcion);
				epv.setFecmodif(Calendar.getInstance().getTime());
				epv.setFecVentaFin(cpe.getFecVentaFin());
				epv.setFecVentaIni(cpe.getFecVentaIni());
				epv.setHoraFin(cpe.getHoraFin());
				epv.setHoraIni(cpe.getHoraIni());
				epv.setINDDOMINGO(cpe.getINDDOMINGO());
				epv.setINDJUEVES(cpe.getINDJUEVES());
				epv.setINDLUNES(cpe.getINDLUNES());
				epv.setINDMARTES(cpe.getINDMARTES());
				epv.setINDMIERCOLES(cpe.getINDMIERCOLES());
				epv.setINDSABADO(cpe.getINDSABADO());
				epv.setINDVIERNES(cpe.getINDVIERNES());
				epv.setPrecio(cpe.getPrecio());
				epv.setUsuarioId(1);
				epv.setCasetaPeaje(caseta);

				excepcion.getLsExcepcionPeajeVigencia().add(epv);
			}

			// Stays null when the booth has no exception entries, and then nothing is saved.
			if (excepcion != null) {
				this.getSession().saveOrUpdate(excepcion);
			}

		}

	}

	/**
	 * One toll row to insert, holding plain ids and numbers rather than entities. Its static
	 * helpers turn a route, a body and one query row into an amount.
	 */
	private static class PeajeVO {

		/**
		 * Decimal places kept on every division and on the AGER km product.
		 */
		private static final int HIGH_PRECISION = 10;

		private static final BigDecimal A_HUNDRED = new BigDecimal(100);

		/**
		 * Pattern matches the to_date mask used in toInsertQuery.
		 */
		private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		private Integer rutaId;

		private Integer origenId;

		private Integer destinoId;

		private Integer orgaoId;

		private Integer casetaPeajeId;

		private Integer cantAsientos;

		private Integer cantEixos;

		private BigDecimal importePeaje;

		private BigDecimal indicePeaje;

		private Integer activo;

		private Date fecmodif;

		private Integer usuarioId;

		/**
		 * Turns a route with no axle count into a RuntimeException carrying "rutaSemQtdEixos;" and
		 * the route id.
		 */
		private static BigDecimal getCantEixos(Ruta ruta) {
			try {
				return new BigDecimal(ruta.getCantEixos().intValue());
			} catch (NullPointerException e) {
				throw new RuntimeException("rutaSemQtdEixos;" + ruta.getRutaId());
			}
		}

		/**
		 * Same as getCantEixos, for the seat count. It is only called by the ANTT and AGER rules,
		 * so ARTESP routes may lack seats.
		 */
		private static BigDecimal getRutaCantAsientos(Ruta ruta) {
			try {
				return new BigDecimal(ruta.getCantAsientos().intValue());
			} catch (NullPointerException e) {
				throw new RuntimeException("rutaSemQtdAsientos;" + ruta.getRutaId());
			}
		}

		/**
		 * Outbound routes use the outbound amount (column 22), all others the return amount
		 * (column 23).
		 */
		private static BigDecimal getImporte(Ruta ruta, Object[] obj) {
			if (ruta.getIndSentidoIda()) {
				return new BigDecimal(obj[22].toString());
			}
			return new BigDecimal(obj[23].toString());
		}

		/**
		 * Converts the percentage into a fraction, e.g. 12 becomes 0.1200000000.
		 */
		private static BigDecimal getIcms(Ruta ruta, Object[] obj) {
			return (new BigDecimal(obj[27].toString())).divide(A_HUNDRED, HIGH_PRECISION, RoundingMode.HALF_UP);
		}

		/**
		 * With the REUNIDAS custom flag, the result is amount × axles / index, ignoring seats and
		 * ICMS. Otherwise it is amount × axles / (index × seats), grossed up by 1 − icms when ICMS
		 * applies. For example, 10 × 2 / (1 × 40) = 0.5, and with 12% ICMS 0.5 / 0.88 =
		 * 0.5681818182.
		 */
		private static BigDecimal calculateImportePeajeANTT(BigDecimal importe, BigDecimal icms, BigDecimal indice, BigDecimal rutaCantEixos, BigDecimal rutaCantAsientos, boolean usaICMS) {

			if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.CALCULO_PEAJE_REUNIDAS_ANTT.getDescricao())) {
				return importe.multiply(rutaCantEixos).divide(indice, HIGH_PRECISION, RoundingMode.HALF_UP);
			}

			if (!usaICMS) {
				return importe.multiply(rutaCantEixos).divide(indice.multiply(rutaCantAsientos), HIGH_PRECISION, RoundingMode.HALF_UP);
			} else {
				return importe.multiply(rutaCantEixos).divide(indice.multiply(rutaCantAsientos), HIGH_PRECISION, RoundingMode.HALF_UP)
						.divide(BigDecimal.ONE.subtract(icms), HIGH_PRECISION, RoundingMode.HALF_UP);
			}
		}

		/**
		 * Uses the body's own index when set, otherwise the fallback constant. km × index is the
		 * candidate toll.
		 */
		private static BigDecimal calculateImportePeajeAGER(BigDecimal km, OrgaoConcedente orgao, BigDecimal importe, BigDecimal rutaCantEixos, BigDecimal rutaCantAsientos) {
			BigDecimal indicePejeOrgao = (orgao != null && orgao.getIndicePeaje() != null) ? orgao.getIndicePeaje() : new BigDecimal(INDICE_ORIGINAL_AGER_MT);
			return validaValorMaxPedagioAGR(km.multiply(indicePejeOrgao).setScale(HIGH_PRECISION, RoundingMode.HALF_UP), indicePejeOrgao, importe, rutaCantEixos, rutaCantAsientos);
		}

		/**
		 * Returns the smaller of the km-based toll and amount × axles / (index × seats). For
		 * example, with km 100, index 0.5, amount 10, 2 axles and 40 seats: min(50, 1) = 1.
		 */
		private static BigDecimal validaValorMaxPedagioAGR(BigDecimal pedagio, BigDecimal indicePejeOrgao, BigDecimal importe, BigDecimal rutaCantEixos, BigDecimal rutaCantAsientos) {
			BigDecimal valorCalculado = importe.multiply(rutaCantEixos).divide(indicePejeOrgao.multiply(rutaCantAsientos), HIGH_PRECISION, RoundingMode.HALF_UP);

			return valorCalculado.min(pedagio);
		}

		/**
		 * Amount × axles / index, e.g. 10 × 2 / 1 = 20. When ICMS applies it is divided by 1 −
		 * icms, like the ANTT rule.
		 */
		private static BigDecimal calculateImportePeajeARTESP(BigDecimal importe, BigDecimal icms, BigDecimal indice, BigDecimal rutaCantEixos, boolean usaICMS) {
			if (!usaICMS) {
				return importe.multiply(rutaCantEixos).divide(indice, HIGH_PRECISION, RoundingMode.HALF_UP);
			} else {
				return importe.multiply(rutaCantEixos).divide(indice, HIGH_PRECISION, RoundingMode.HALF_UP)
						.divide(BigDecimal.ONE.subtract(icms), HIGH_PRECISION, RoundingMode.HALF_UP);
			}
		}

		/**
		 * Picks the rule by the body's id, checking ARTESP first, then ANTT, then AGER. A body in
		 * none of the lists gets zero. icms stays null when ICMS is not used, and the rules only
		 * read it in that case.
		 */
		private static BigDecimal calculateImportePeaje(Ruta ruta, OrgaoConcedente orgao, Object[] obj, BigDecimal indicePeaje, boolean usaICMS, BigDecimal km) {
			BigDecimal rutaCantEixos = getCantEixos(ruta);
			BigDecimal importe = getImporte(ruta, obj);
			BigDecimal icms = (usaICMS) ? getIcms(ruta, obj) : null;

			if (Constantes.ORGAOS_CONCEDENTES_CALCULO_ARTESP.contains(orgao.getOrgaoConcedenteId())) {
				return calculateImportePeajeARTESP(importe, icms, indicePeaje, rutaCantEixos, usaICMS);
			} else if (Constantes.ORGAOS_CONCEDENTES_CALCULO_ANTT.contains(orgao.getOrgaoConcedenteId())) {
				return calculateImportePeajeANTT(importe, icms, indicePeaje, rutaCantEixos, getRutaCantAsientos(ruta), usaICMS);
			} else if (Constantes.ORGAOS_CONCEDENTES_CALCULO_AGER.contains(orgao.getOrgaoConcedenteId())) {
				return calculateImportePeajeAGER(km, orgao, importe, rutaCantEixos, getRutaCantAsientos(ruta));
			}

			return BigDecimal.ZERO;
		}

		/**
		 * The first index configured for the route's service class wins. Otherwise the body's
		 * default index is used, which may be null.
		 */
		private static BigDecimal getIndicePeaje(ClaseServicio claseServicio, OrgaoConcedente orgao, List<ClasseIndicePeaje> lsClasseIndicePeaje) {
			for (ClasseIndicePeaje classeIndicePeaje : lsClasseIndicePeaje) {
				if (claseServicio.equals(classeIndicePeaje.getClasseServicio())) {
					return classeIndicePeaje.getIndicePeaje();
				}
			}
			return orgao.getIndicePeaje();
		}

		/**
		 * The caller must pass a non-null body, because its id keys the rule choice and the
		 * insert. The user id comes from the logged-in user and takes part in equality.
		 */
		private static PeajeVO create(Ruta ruta, OrgaoConcedente orgao, Object[] obj, List<ClasseIndicePeaje> lsClasseIndicePeaje, boolean usaICMS, BigDecimal km) {
			PeajeVO pvo = new PeajeVO();
			pvo.rutaId = ruta.getRutaId();
			pvo.cantEixos = ruta.getCantEixos();
			pvo.cantAsientos = ruta.getCantAsientos();
			pvo.origenId = Integer.parseInt(obj[8].toString()); // tracomborig
			pvo.destinoId = Integer.parseInt(obj[9].toString()); // tracombdest
			pvo.orgaoId = orgao.getOrgaoConcedenteId();
			pvo.casetaPeajeId = Integer.parseInt(obj[20].toString());
			pvo.indicePeaje = getIndicePeaje(ruta.getClaseServicio(), orgao, lsClasseIndicePeaje);
			pvo.importePeaje = calculateImportePeaje(ruta, orgao, obj, pvo.indicePeaje, usaICMS, km);
			pvo.activo = 1;
			pvo.fecmodif = new Date();
			pvo.usuarioId = UsuarioLogado.getUsuarioLogado().getUsuarioId();
			return pvo;
		}

		/**
		 * Values are written as literals. A null Integer is appended as the text null, which the
		 * database reads as NULL. The id comes from peaje_seq.
		 */
		private String toInsertQuery() {
			return new StringBuilder()
					.append("insert into peaje ( peaje_id, ruta_id, origen_id, destino_id, ")
					.append("  orgaoconcedente_id, casetapeaje_id, cantasientos, canteixos, ")
					.append("  importepeaje, indicepeaje, activo, fecmodif, usuario_id ) ")
					.append("values ( peaje_seq.nextval, ")
					.append(rutaId).append(", ")
					.append(origenId).append(", ")
					.append(destinoId).append(", ")
					.append(orgaoId).append(", ")
					.append(casetaPeajeId).append(", ")
					.append(cantAsientos).append(", ")
					.append(cantEixos).append(", ")
					.append(importePeaje).append(", ")
					.append(indicePeaje).append(", ")
					.append(activo).append(", ")
					.append("to_date('").append(SDF.format(fecmodif)).append("', 'yyyy/mm/dd hh24:mi:ss'), ")
					.append(usuarioId).append(" ) ")
					.toString();
		}

		private String toUpdateExcepcionPeajeQuery() {
			return new StringBuilder()
					.append("update excepcion_peaje ")
					.append("set activo = 0 ")
					.append("where ruta_id = ").append(rutaId)
					.append("  and origen_id = ").append(origenId)
					.append("  and destino_id = ").append(destinoId)
					.toString();
		}

		/**
		 * The subquery does not filter on activo, so validities under exceptions that are already
		 * inactive are matched too.
		 */
		private String toUpdateExcepcionPeajeVigenciaQuery() {
			return new StringBuilder()
					.append("update excepcion_peaje_vigencia ")
					.append("set activo = 0 ")
					.append("where excepcionpeaje_id in ( ")
					.append("  select excepcionpeaje_id ")
					.append("  from excepcion_peaje ")
					.append("  where ruta_id = ").append(rutaId)
					.append("    and origen_id = ").append(origenId)
					.append("    and destino_id = ").append(destinoId)
					.append(")")
					.toString();
		}

		/**
		 * Covers every field except fecmodif, so two objects built at different instants for the
		 * same data are equal.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((activo == null) ? 0 : activo.hashCode());
			result = prime * result + ((cantAsientos == null) ? 0 : cantAsientos.hashCode());
			result = prime * result + ((cantEixos == null) ? 0 : cantEixos.hashCode());
			result = prime * result + ((casetaPeajeId == null) ? 0 : casetaPeajeId.hashCode());
			result = prime * result + ((destinoId == null) ? 0 : destinoId.hashCode());
			result = prime * result + ((importePeaje == null) ? 0 : importePeaje.hashCode());
			result = prime * result + ((indicePeaje == null) ? 0 : indicePeaje.hashCode());
			result = prime * result + ((orgaoId == null) ? 0 : orgaoId.hashCode());
			result = prime * result + ((origenId == null) ? 0 : origenId.hashCode());
			result = prime * result + ((rutaId == null) ? 0 : rutaId.hashCode());
			result = prime * result + ((usuarioId == null) ? 0 : usuarioId.hashCode());
			return result;
		}

		/**
		 * Compares the same fields as hashCode with null-safe checks, so duplicates in the peajes
		 * set are removed by value.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			PeajeVO other = (PeajeVO) obj;
			if (activo == null) {
				if (other.activo != null)
					return false;
			} else if (!activo.equals(other.activo))
				return false;
			if (cantAsientos == null) {
				if (other.cantAsientos != null)
					return false;
			} else if (!cantAsientos.equals(other.cantAsientos))
				return false;
			if (cantEixos == null) {
				if (other.cantEixos != null)
					return false;
			} else if (!cantEixos.equals(other.cantEixos))
				return false;
			if (casetaPeajeId == null) {
				if (other.casetaPeajeId != null)
					return false;
			} else if (!casetaPeajeId.equals(other.casetaPeajeId))
				return false;
			if (destinoId == null) {
				if (other.destinoId != null)
					return false;
			} else if (!destinoId.equals(other.destinoId))
				return false;
			if (importePeaje == null) {
				if (other.importePeaje != null)
					return false;
			} else if (!importePeaje.equals(other.importePeaje))
				return false;
			if (indicePeaje == null) {
				if (other.indicePeaje != null)
					return false;
			} else if (!indicePeaje.equals(other.indicePeaje))
				return false;
			if (orgaoId == null) {
				if (other.orgaoId != null)
					return false;
			} else if (!orgaoId.equals(other.orgaoId))
				return false;
			if (origenId == null) {
				if (other.origenId != null)
					return false;
			} else if (!origenId.equals(other.origenId))
				return false;
			if (rutaId == null) {
				if (other.rutaId != null)
					return false;
			} else if (!rutaId.equals(other.rutaId))
				return false;
			if (usuarioId == null) {
				if (other.usuarioId != null)
					return false;
			} else if (!usuarioId.equals(other.usuarioId))
				return false;
			return true;
		}

	}

}
