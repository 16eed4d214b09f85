/*
 * Reads and writes the daily commission-conference records of sales points and the current-account
 * entries that closing a day generates. Two access styles are mixed. Hibernate HQL and SQL queries
 * run on the current session and serve the conference entities. Plain JDBC statements run on a
 * connection from getConnection and serve the heavier sales, extra-event and OCD reports, and each
 * method closes that connection in its finally block. The month grid is built by one shared list
 * of ConferenciaComissaoVO that several private loaders fill in a fixed order. A per-entry set of
 * still-pending day numbers decides which loader claims each day first.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.dao.ConferenciaComissaoDAO;
import com.lanbemex.ventaboletos.dao.ContaCorrenteAgenciaDAO;
import com.lanbemex.ventaboletos.entidad.Conferencia;
import com.lanbemex.ventaboletos.entidad.ContaCorrentePtoVta;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.LogConferencia;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.comissao.StatusLogConferencia;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.comissao.BoletoComissao;
import com.lanbemex.ventaboletos.vo.comissao.ConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.DiaConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.EventosFinanceirosVO;
import com.lanbemex.ventaboletos.vo.comissao.FormaPagoEventosFinanceirosVO;
import com.lanbemex.ventaboletos.vo.comissao.FormapagoVO;
import com.lanbemex.ventaboletos.vo.comissao.LogConferenciaVO;
import com.lanbemex.ventaboletos.vo.comissao.OcdVO;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring repository bean for Conferencia entities. It also exposes list and report loaders that
 * return value objects rather than entities.
 */
@Repository(value = "conferenciaComissaoDAO")
public class ConferenciaComissaoHibernateDAO extends GenericHibernateDAO<Conferencia,Long> implements ConferenciaComissaoDAO{
	private static final Logger log = Logger.getLogger(ConferenciaComissaoHibernateDAO.class);

	/**
	 * Used to write current-account entries when a day is closed and to deactivate them when a
	 * conference log is removed.
	 */
	@Autowired
	private ContaCorrenteAgenciaDAO contaCorrenteAgenciaDAO;

	/**
	 * Connection source that getConnection uses when the production-bank custom property is not
	 * enabled.
	 */
	@Autowired
	private DataSource dataSourceRead;

	/**
	 * Connection source that getConnection uses when the custom property
	 * IS_DATASOURCE_COMISSAO_BANCO_PRODUCAO is enabled.
	 */
	@Autowired
	private DataSource dataSource;

	/**
	 * Injects the session factory qualified as "sessionFactory" into the generic DAO base, so
	 * getSession and getHibernateTemplate work on that factory.
	 */
	@Autowired
	public ConferenciaComissaoHibernateDAO(@Qualifier(value = "sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Builds the month grid for one competencia (MM/yyyy), or for one day of it when dataMovimento
	 * is set. The result has one entry per sales point, each carrying a day list. Any failure is
	 * logged and rethrown as BusinessException. The JDBC connection opened here is passed down to
	 * carregarMovimentoVendas and closed in the finally block.
	 */
	@Override
	public List<ConferenciaComissaoVO> carregarConferenciaComissao(String competencia, Empresa empresa, PuntoVenta puntoVenta, Date dataMovimento, boolean isDesconsideraPtVendaFechados) throws BusinessException {
		Connection con = null;
			try {
				con = getConnection();
				List<ConferenciaComissaoVO> lsConferencias = new ArrayList<>();
				// The order matters. Points come first, so every point has an entry with its full
				// set of pending days. Registered conferences come next, so their flags claim the
				// days they cover. Sales movement then claims only the days still pending.
				// Whatever remains is finally turned into days without movement. If sales movement
				// ran before the registered conferences, the days it claimed would lose their
				// conference flags.
				carregarPuntoVentas(lsConferencias, competencia, empresa, puntoVenta, dataMovimento, isDesconsideraPtVendaFechados);
				carregarConferenciasRegistradas(lsConferencias, competencia, empresa, puntoVenta, dataMovimento, null, null, null);
				carregarMovimentoVendas(con, lsConferencias, competencia, empresa, puntoVenta, dataMovimento, null, null);
				carregarDiasSemMovimento(lsConferencias, competencia, empresa, puntoVenta, dataMovimento);
				// Sorting relies on ConferenciaComissaoVO being Comparable. The date-range
				// overload below returns its list unsorted, in insertion order.
				Collections.sort(lsConferencias);
				return lsConferencias;
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
			finally {
				// Closing errors are only logged, so they never hide the result or the
				// BusinessException from the try block.
				try {
					if (con != null && !con.isClosed())
						con.close();
				}
				catch (SQLException e) {
					log.error(e.getMessage(), e);
				}
			}
	}

	/**
	 * Date-range variant for a single sales point: puntoVenta must be non-null because
	 * carregarPuntoVentas dereferences it. The parameter map is built here once and handed to
	 * carregarConferenciasRegistradas. If dataMovimento is set, it takes precedence over
	 * dataInicial and dataFinal in that map.
	 */
	@Override
	public List<ConferenciaComissaoVO> carregarConferenciaComissao(Date dataInicial, Date dataFinal, Empresa empresa, PuntoVenta puntoVenta, Date dataMovimento, boolean isDesconsideraPtVendaFechados) throws BusinessException {
		Connection con = null;
			try {
				con = getConnection();
				List<ConferenciaComissaoVO> lsConferencias = new ArrayList<>();
				Map<String, Object> parametros = carregarParametros(dataInicial, dataFinal, null, empresa, puntoVenta, dataMovimento, false);
				SimpleDateFormat format = new SimpleDateFormat("MM/yyyy");
				// The MM/yyyy text of dataInicial is used only to rebuild the dates of the days
				// left without movement. A range that crosses a month boundary still names only
				// the first month.
				String competencia = format.format(dataInicial);
				carregarPuntoVentas(lsConferencias, dataInicial, dataFinal, empresa, puntoVenta, dataMovimento);
				carregarConferenciasRegistradas(lsConferencias, null, empresa, puntoVenta, dataMovimento, null, null, parametros);
				carregarMovimentoVendas(con, lsConferencias, null, empresa, puntoVenta, dataMovimento, dataInicial, dataFinal);
				carregarDiasSemMovimento(lsConferencias, competencia, empresa, puntoVenta, dataMovimento);
				return lsConferencias;
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
			finally {
				try {
					if (con != null && !con.isClosed())
						con.close();
				}
				catch (SQLException e) {
					log.error(e.getMessage(), e);
				}
			}
	}

	/**
	 * Adds exactly one entry for the given point. Its pending-day set is built from the date range
	 * instead of a competencia, so later passes match days against that range.
	 */
	private void carregarPuntoVentas(List<ConferenciaComissaoVO> lsConferencias, Date dataInicial, Date dataFinal, Empresa empresa, PuntoVenta puntoVenta, Date dataMovimento) throws BusinessException {
			Set<Integer> diasSemMovimentos = DateUtil.carregarDiasCompetencia(dataInicial, dataFinal);
			ConferenciaComissaoVO conferenciaComissao = new ConferenciaComissaoVO();
			conferenciaComissao.setPuntoventaId(puntoVenta.getPuntoventaId());
			conferenciaComissao.setNombpuntoventa(puntoVenta.getNombpuntoventa());
			conferenciaComissao.setNumPuntoVenta(puntoVenta.getNumPuntoVenta());
			conferenciaComissao.setDataInicial(dataInicial);
			conferenciaComissao.setDataFinal(dataFinal);
			conferenciaComissao.setDiasSemMovimentos(diasSemMovimentos);
			lsConferencias.add(conferenciaComissao);
	}

	/**
	 * With a specific point (id greater than -1) this adds one entry with the competencia's
	 * pending days. With no point, or an id of -1 or lower, it lists every active point that has
	 * an active company link. Those points are optionally limited to the company and optionally to
	 * approval status 'A', and they are ordered by name.
	 */
	private void carregarPuntoVentas(List<ConferenciaComissaoVO> lsConferencias, String competencia, Empresa empresa, PuntoVenta puntoVenta, Date dataMovimento, boolean isDesconsideraPtVendaFechados) throws BusinessException {
			try {
				// A puntoventaId of -1 or lower is the "all points" marker here.
				// carregarParametros uses the same test.
				if(puntoVenta != null && puntoVenta.getPuntoventaId()>-1) {
					Set<Integer> diasSemMovimentos = DateUtil.carregarDiasCompetencia(competencia, dataMovimento);
					ConferenciaComissaoVO conferenciaComissao = new ConferenciaComissaoVO();
					conferenciaComissao.setPuntoventaId(puntoVenta.getPuntoventaId());
					conferenciaComissao.setNombpuntoventa(puntoVenta.getNombpuntoventa());
					conferenciaComissao.setNumPuntoVenta(puntoVenta.getNumPuntoVenta());
					conferenciaComissao.setCompetencia(competencia);
					conferenciaComissao.setDiasSemMovimentos(diasSemMovimentos);
					lsConferencias.add(conferenciaComissao);
				}else {
					// Named parameters are collected only for the filters that are actually
					// appended, so setParametros never binds a name that is missing from the SQL.
					Map<String, Object> parametros = new HashMap<String, Object>();
					StringBuilder sQuery = new StringBuilder()
						.append("SELECT PV.PUNTOVENTA_ID AS \"puntoventaId\", ")
						.append("PV.NUMPUNTOVENTA as \"numPuntoVenta\", PV.NOMBPUNTOVENTA as \"nombpuntoventa\" ")
						.append("FROM PUNTO_VENTA PV ")
						.append("JOIN PTOVTA_EMPRESA PTE ON PTE.PUNTOVENTA_ID = PV.PUNTOVENTA_ID AND PTE.ACTIVO = 1 ")
						.append("WHERE PV.ACTIVO = 1 ");
						
					if(empresa != null) {
						sQuery.append("AND PTE.EMPRESA_ID = :empresaId ");
						parametros.put("empresaId", empresa.getEmpresaId());
					}

					// When closed points are to be ignored, only points with STATUSAPROBACION 'A'
					// are kept.
					if(isDesconsideraPtVendaFechados) {
						sQuery.append("AND PV.STATUSAPROBACION = 'A' ");
					}
					sQuery.append("ORDER BY PV.NOMBPUNTOVENTA ");
					
					Query qr = getSession().createSQLQuery(sQuery.toString())
							.addScalar("puntoventaId", Hibernate.INTEGER)
							.addScalar("numPuntoVenta", Hibernate.STRING)
							.addScalar("nombpuntoventa", Hibernate.STRING)
							.setResultTransformer(Transformers.aliasToBean(ConferenciaComissaoVO.class));
					setParametros(qr, parametros);
					// These rows have no movement date, so processarQueryConferenciaComissao only
					// creates or reuses one entry per point and adds no days. The null date
					// arguments make the competencia decide the pending-day set.
					processarQueryConferenciaComissao(qr.list(), lsConferencias, competencia, dataMovimento, null, null);
				}
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
	}

	/**
	 * Loads the active Conference entities in the window and merges them into the grid through
	 * processarQueryConferencia. A caller may pass a ready-made parameter map; otherwise one is
	 * built. The window keys must be present, because the HQL always references :dataInicial and
	 * :dataFinal.
	 */
	private void carregarConferenciasRegistradas(List<ConferenciaComissaoVO> lsConferencias, String competencia, Empresa empresa, PuntoVenta puntoVenta, Date dataMovimento, Date dataInicial, Date dataFinal, Map<String, Object> parametros) throws BusinessException {
			try {
				// When dataMovimento, competencia and dataInicial are all null, the map holds no
				// window keys and binding the query would fail on the missing parameters.
				if (parametros == null)
					parametros = carregarParametros(dataInicial, dataFinal, competencia, empresa, puntoVenta, dataMovimento, false);
				StringBuilder sQuery = new StringBuilder("SELECT co FROM Conferencia co ");
				sQuery.append("JOIN co.empresa em ")
					.append("JOIN co.puntoVenta pv ")
					.append("WHERE co.activo = 1 ")
					.append("AND co.datamovimento BETWEEN TO_DATE(:dataInicial,'DD/MM/YYYY HH24:MI') AND TO_DATE(:dataFinal,'DD/MM/YYYY HH24:MI') ");
				if (parametros.containsKey("empresaId"))
					sQuery.append("AND em.empresaId = :empresaId ");
				if (parametros.containsKey("puntoventaId"))
					sQuery.append("AND pv.puntoventaId = :puntoventaId ");
				Query qr = getSession().createQuery(sQuery.toString());
				setParametros(qr, parametros);
				// The window strings are parsed back into Dates with the same "dd/MM/yyyy HH:mm"
				// pattern that carregarParametros used, so each entry records the bounds that were
				// actually queried.
				dataInicial = parametros.get("dataInicial") != null ? DateUtil.getDateFromString(parametros.get("dataInicial").toString(), "dd/MM/yyyy HH:mm") : null;
				dataFinal = parametros.get("dataFinal") != null ? DateUtil.getDateFromString(parametros.get("dataFinal").toString(), "dd/MM/yyyy HH:mm") : null;
				processarQueryConferencia(qr.list(), lsConferencias, competencia, dataMovimento, dataInicial, dataFinal);
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
	}
	/**
	 * Collection values are bound with setParameterList for IN clauses; every other value is bound
	 * as a single parameter. Every key in the map must appear as a named parameter in the query.
	 */
	private void setParametros(Query qr, Map<String, Object> parametros) {
		for (Map.Entry<String, Object> parametro : parametros.entrySet()) {
			if (parametro.getValue() instanceof Collection<?>)
				qr.setParameterList(parametro.getKey(), (Collection<?>) parametro.getValue());
			else if (parametro.getValue() instanceof List<?>) {
				qr.setParameterList(parametro.getKey(), (List<?>) parametro.getValue());
			}
			else {
				qr.setParameter(parametro.getKey(), parametro.getValue());
			}
		}
	}


	/**
	 * Binds every map entry by name through NamedParameterStatement.setObject, with no special
	 * case for collections.
	 */
	private void setParametros(NamedParameterStatement npst, Map<String, Object> parametros) throws SQLException {
		for (Map.Entry<String, Object> parametro : parametros.entrySet()) {
			npst.setObject(parametro.getKey(), parametro.getValue());
		}
	}

	/**
	 * Finds the distinct (point, cut day) pairs that had movement. It looks at ticket sales in
	 * CAJA and at extra events in CAJA_DIVERSOS, and merges them into the grid. Plain positional
	 * JDBC is used, so the placeholder order in the SQL and the setter order below must stay in
	 * step.
	 */
	private void carregarMovimentoVendas(Connection con, List<ConferenciaComissaoVO> lsConferencias, String competencia, Empresa empresa, PuntoVenta puntoVenta, Date dataMovimento, Date dataInicialDate, Date dataFinalDate)
			throws BusinessException, SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
			try {
				Map<String, Object> parametros = carregarParametros(dataInicialDate, dataFinalDate, competencia, empresa, puntoVenta, dataMovimento, false);
				// The first SELECT keeps a CAJA row when it is a reprint with status 'E', is not a
				// reprint, or has the cancellation motive bound as the first parameter.
				StringBuilder sQuery = new StringBuilder()
					.append("SELECT PV.PUNTOVENTA_ID AS \"puntoventaId\", PV.NUMPUNTOVENTA as \"numPuntoVenta\", ")
					.append("PV.NOMBPUNTOVENTA as \"nombpuntoventa\", TO_DATE(C.FECCORTE, 'DD/MM/YY') as \"datamovimento\" ")
					.append("FROM CAJA C ")
					.append("INNER JOIN PUNTO_VENTA PV ON C.PUNTOVENTA_ID = PV.PUNTOVENTA_ID ")
					.append("INNER JOIN MARCA M ON C.MARCA_ID = M.MARCA_ID ")
					.append("WHERE PV.ACTIVO = 1 ")
					.append("AND ((C.INDSTATUSBOLETO = 'E' AND C.INDREIMPRESION = 1) OR C.INDREIMPRESION = 0 OR C.MOTIVOCANCELACION_ID = ?) ")
					.append("AND C.FECCORTE BETWEEN TO_DATE(?, 'DD/MM/YYYY HH24:MI') AND TO_DATE(?, 'DD/MM/YYYY HH24:MI') ");
				if (parametros.containsKey("empresaId"))
					sQuery.append("AND M.EMPRESA_ID = ? ");
				if (parametros.containsKey("puntoventaId"))
					sQuery.append("AND PV.PUNTOVENTA_ID = ? ");
				// UNION removes duplicate rows, so a point and day present in both CAJA and
				// CAJA_DIVERSOS come back once.
				sQuery.append(" UNION ")
					.append(" SELECT PV.PUNTOVENTA_ID AS \"puntoventaId\", PV.NUMPUNTOVENTA as \"numPuntoVenta\", ")
					.append(" PV.NOMBPUNTOVENTA as \"nombpuntoventa\", TO_DATE(C.FECCORTE, 'DD/MM/YY') as \"datamovimento\" ")
					.append(" FROM EVENTO_EXTRA ee ")
					.append(" INNER JOIN CAJA_DIVERSOS C ON C.EVENTOEXTRA_ID = EE.EVENTOEXTRA_ID ")
					.append(" INNER JOIN punto_venta  pv ON ee.puntoventa_id = pv.puntoventa_id ")
					.append(" WHERE ee.activo = 1")
					.append(" AND C.FECCORTE BETWEEN TO_DATE(?, 'DD/MM/YYYY HH24:MI') AND TO_DATE(?, 'DD/MM/YYYY HH24:MI') ");
				if (parametros.containsKey("empresaId"))
					sQuery.append("AND ee.EMPRESA_ID = ? ");
				if (parametros.containsKey("puntoventaId"))
					sQuery.append("AND PV.PUNTOVENTA_ID = ? ");
				sQuery.append("GROUP BY PV.PUNTOVENTA_ID, PV.NUMPUNTOVENTA, PV.NOMBPUNTOVENTA, TO_DATE(C.FECCORTE, 'DD/MM/YY') ");
				// Placeholders are numbered in the order they appear: motive, window start and
				// end, then the optional company and point, then the second window and the same
				// optional filters again. With company and point both given there are 9
				// parameters; with neither there are 5.
				int idxParametro = 1;
				stmt = con.prepareStatement(sQuery.toString());
				String dataIncial = (String) parametros.get("dataInicial");
				String dataFinal = (String) parametros.get("dataFinal");
				stmt.setInt(idxParametro++, Constantes.MVO_CANCEL_GERACAO_OCD.intValue());
				stmt.setString(idxParametro++, dataIncial);
				stmt.setString(idxParametro++, dataFinal);
				if (parametros.containsKey("empresaId"))
					stmt.setInt(idxParametro++, (Integer) parametros.get("empresaId"));
				// carregarParametros only stores puntoventaId when it is greater than -1, so this
				// condition agrees with the containsKey test that appended the placeholder.
				if (parametros.containsKey("puntoventaId") && ((Integer) parametros.get("puntoventaId")) != -1)
					stmt.setInt(idxParametro++, (Integer) parametros.get("puntoventaId"));

				// The second SELECT has its own copies of the window and the filters, so they are
				// bound again in the same order.
				stmt.setString(idxParametro++, dataIncial);
				stmt.setString(idxParametro++, dataFinal);
				if (parametros.containsKey("empresaId"))
					stmt.setInt(idxParametro++, (Integer) parametros.get("empresaId"));
				if (parametros.containsKey("puntoventaId") && ((Integer) parametros.get("puntoventaId")) != -1)
					stmt.setInt(idxParametro++, (Integer) parametros.get("puntoventaId"));

				rset = stmt.executeQuery();
				List<ConferenciaComissaoVO> movimentos = new ArrayList<>();
				while (rset.next()) {
					ConferenciaComissaoVO conferenciaComissao = new ConferenciaComissaoVO();
					conferenciaComissao.setPuntoventaId(rset.getInt("puntoventaId"));
					conferenciaComissao.setNumPuntoVenta(rset.getString("numPuntoVenta"));
					conferenciaComissao.setNombpuntoventa(rset.getString("nombpuntoventa"));
					conferenciaComissao.setDataMovimento(rset.getDate("datamovimento"));
					movimentos.add(conferenciaComissao);
				}
				// Either competencia or the date range is null, depending on the caller. That
				// decides which pending-day set the new entries receive.
				processarQueryConferenciaComissao(movimentos, lsConferencias, competencia, dataMovimento, dataInicialDate, dataFinalDate);
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
			finally {
				// Result set and statement are closed here; the connection belongs to the caller
				// and stays open.
				if (rset != null && !rset.isClosed())
					rset.close();
				if (stmt != null && !stmt.isClosed())
					stmt.close();
			}
	}

	/**
	 * Merges rows of (point, optional movement day) into the grid. Each row either reuses the
	 * existing entry that equals a probe entry, using ConferenciaComissaoVO.equals, or appends
	 * that probe as a new entry. A day is recorded only while it is still in the entry's pending
	 * set. Recording removes it, so duplicate rows for the same day add nothing.
	 */
	private void processarQueryConferenciaComissao(List<ConferenciaComissaoVO> lsQuery, List<ConferenciaComissaoVO> lsConferencias, String competencia, Date dataMovimento, Date dataInicial, Date dataFinal) throws ParseException {
		Set<Integer> diasSemMovimentos = new TreeSet<>();
		if (dataInicial != null && dataFinal != null) {
			diasSemMovimentos= DateUtil.carregarDiasCompetencia(dataInicial, dataFinal);
		}
		// When both a competencia and a date range are given, the competencia's day set replaces
		// the range's set.
		if (competencia != null) {
			diasSemMovimentos = DateUtil.carregarDiasCompetencia(competencia, dataMovimento);
		}
		for (ConferenciaComissaoVO conferenciaComissaoMovimentoDiario : lsQuery) {
			ConferenciaComissaoVO conferenciaComissao = new ConferenciaComissaoVO();
			conferenciaComissao.setCompetencia(competencia);
			conferenciaComissao.setDataInicial(dataInicial);
			conferenciaComissao.setDataFinal(dataFinal);
			conferenciaComissao.setPuntoventaId(conferenciaComissaoMovimentoDiario.getPuntoventaId());
			conferenciaComissao.setNumPuntoVenta(conferenciaComissaoMovimentoDiario.getNumPuntoVenta());
			conferenciaComissao.setNombpuntoventa(conferenciaComissaoMovimentoDiario.getNombpuntoventa());
			// Each new entry gets its own copy of the set, because days are later removed from it
			// per entry.
			conferenciaComissao.setDiasSemMovimentos(new TreeSet<>(diasSemMovimentos));
			// An entry that already exists keeps its own pending set and day list. The probe built
			// above is then discarded.
			if (lsConferencias.contains(conferenciaComissao))
				conferenciaComissao = lsConferencias.get(lsConferencias.indexOf(conferenciaComissao));
			if (conferenciaComissaoMovimentoDiario.getDataMovimento() != null) {
				// The movement date is reduced to its day-of-month number. For example, a cut date
				// on day 7 becomes 7, and 7 is matched against the pending set.
				Integer dia = Integer.valueOf(DateUtil.getStringDate(conferenciaComissaoMovimentoDiario.getDataMovimento(), "dd"));
				if (conferenciaComissao.getDiasSemMovimentos() != null && conferenciaComissao.getDiasSemMovimentos().contains(dia)) {
					DiaConferenciaComissaoVO diaConferenciaComissao = new DiaConferenciaComissaoVO();
					diaConferenciaComissao.setDia(dia);
					// With a competencia the day's date is rebuilt as "7/" + competencia and
					// parsed as dd/MM/yyyy. Without one, the row's own movement date is kept.
					if (competencia != null) {
						diaConferenciaComissao.setData(DateUtil.getDateFromString(dia + "/" + competencia, "dd/MM/yyyy"));
					} else {
						diaConferenciaComissao.setData(conferenciaComissaoMovimentoDiario.getDataMovimento());
					}

					if (conferenciaComissao.getDias() == null)
						conferenciaComissao.setDias(new ArrayList<>());
					conferenciaComissao.getDias().add(diaConferenciaComissao);
					// Removing the day marks it as claimed. Neither this pass, a later pass nor
					// carregarDiasSemMovimento will add it again.
					conferenciaComissao.getDiasSemMovimentos().remove(diaConferenciaComissao.getDia());
				}
			}
			// A reused entry is already in the list, so this add only happens for new entries.
			if (!lsConferencias.contains(conferenciaComissao))
				lsConferencias.add(conferenciaComissao);
		}
	}

	/**
	 * Same merge as processarQueryConferenciaComissao, but for persisted Conference entities. Each
	 * claimed day also copies the conference id and its received, conferred, pending,
	 * ticket-generated and no-movement flags. Nothing happens for a null or empty result.
	 */
	private void processarQueryConferencia(List<Conferencia> lsQuery, List<ConferenciaComissaoVO> lsConferencias, String competencia, Date dataMovimento, Date dataInicial, Date dataFinal) throws ParseException {
		if (lsQuery != null && !lsQuery.isEmpty()) {
			Set<Integer> diasSemMovimentos = null;
			if (competencia != null) {
				diasSemMovimentos = DateUtil.carregarDiasCompetencia(competencia, dataMovimento);
			}
			for (Conferencia conferencia : lsQuery) {
				ConferenciaComissaoVO conferenciaComissao = new ConferenciaComissaoVO();
				conferenciaComissao.setCompetencia(competencia);
				conferenciaComissao.setDataInicial(dataInicial);
				conferenciaComissao.setDataFinal(dataFinal);
				conferenciaComissao.setPuntoventaId(conferencia.getPuntoVenta().getPuntoventaId());
				conferenciaComissao.setNumPuntoVenta(conferencia.getPuntoVenta().getNumPuntoVenta());
				conferenciaComissao.setNombpuntoventa(conferencia.getPuntoVenta().getNombpuntoventa());
				// Without a competencia, new entries get a null pending set. Their days are then
				// never claimed, because the contains check below needs a non-null set.
				conferenciaComissao.setDiasSemMovimentos(diasSemMovimentos == null ? null : new TreeSet<>(diasSemMovimentos));
				if (lsConferencias.contains(conferenciaComissao))
					conferenciaComissao = lsConferencias.get(lsConferencias.indexOf(conferenciaComissao));
				if (conferencia.getDatamovimento() != null) {
					Integer dia = Integer.valueOf(DateUtil.getStringDate(conferencia.getDatamovimento(), "dd"));
					if (conferenciaComissao.getDiasSemMovimentos() != null && conferenciaComissao.getDiasSemMovimentos().contains(dia)) {
						DiaConferenciaComissaoVO diaConferenciaComissao = new DiaConferenciaComissaoVO();
						diaConferenciaComissao.setConferenciaId(conferencia.getConferenciaId());
						diaConferenciaComissao.setDia(dia);
						if (competencia != null) {
							diaConferenciaComissao.setData(DateUtil.getDateFromString(dia + "/" + competencia, "dd/MM/yyyy"));
						} else {
							diaConferenciaComissao.setData(conferencia.getDatamovimento());
						}
						// These flags come from the stored conference. A day claimed here keeps
						// its recorded state, and the later sales pass cannot overwrite it, since
						// the day has left the pending set.
						diaConferenciaComissao.setIndboletogerado(conferencia.getIndboletogerado());
						diaConferenciaComissao.setIndconferido(conferencia.getIndconferido());
						diaConferenciaComissao.setIndmaloterecebido(conferencia.getIndmaloterecebido());
						diaConferenciaComissao.setIndpendencia(conferencia.getIndpendencia());
						diaConferenciaComissao.setIndsemmovimento(conferencia.getIndsemmovimento());
						if (conferenciaComissao.getDias() == null)
							conferenciaComissao.setDias(new ArrayList<>());
						conferenciaComissao.getDias().add(diaConferenciaComissao);
						conferenciaComissao.getDiasSemMovimentos().remove(diaConferenciaComissao.getDia());
					}
				}
				if (!lsConferencias.contains(conferenciaComissao))
					lsConferencias.add(conferenciaComissao);
			}
		}
	}

	/**
	 * Turns every day still pending in each entry into a day marked without movement, then empties
	 * the set. This must run last, after all loaders have claimed their days. Each entry must have
	 * a non-null pending set when it gets here.
	 */
	private void carregarDiasSemMovimento(List<ConferenciaComissaoVO> lsConferencias, String competencia, Empresa empresa, PuntoVenta puntoVenta, Date dataMovimento) throws ParseException {
		for (ConferenciaComissaoVO conferenciaComissao : lsConferencias) {
			for (Integer diaSemMovimento : conferenciaComissao.getDiasSemMovimentos()) {
				DiaConferenciaComissaoVO diaConferenciaComissao = new DiaConferenciaComissaoVO();
				diaConferenciaComissao.setDia(diaSemMovimento);
				// Without a competencia every such day gets the same dataMovimento as its date.
				// Otherwise the date is rebuilt from the day number and the competencia, as in the
				// merge methods.
				if (competencia == null && diaSemMovimento != null)
					diaConferenciaComissao.setData(dataMovimento);
				else
					diaConferenciaComissao.setData(DateUtil.getDateFromString(diaSemMovimento + "/" + competencia, "dd/MM/yyyy"));
				diaConferenciaComissao.setIndsemmovimento(true);
				if (conferenciaComissao.getDias() == null)
					conferenciaComissao.setDias(new ArrayList<>());
				conferenciaComissao.getDias().add(diaConferenciaComissao);
			}
			// Clearing the set means a second call adds no duplicate days.
			conferenciaComissao.getDiasSemMovimentos().clear();
		}
	}

	/**
	 * Turns the filters into named query parameters. empresaId is added when a company is given,
	 * and puntoventaId only when the point id is greater than -1. The window comes from exactly
	 * one source, in this order: the single dataMovimento day, then the whole competencia month,
	 * then the explicit dataInicial/dataFinal. formatoDataSemHora must match the TO_DATE mask of
	 * the query that consumes the strings.
	 */
	private Map<String, Object> carregarParametros(Date dataInicial, Date dataFinal, String competencia, Empresa empresa, PuntoVenta puntoVenta, Date datamovimento, boolean formatoDataSemHora) throws ParseException {
		Map<String, Object> parametros = new HashMap<>();
		String formatoData = formatoDataSemHora ? "dd/MM/yyyy" : "dd/MM/yyyy HH:mm";
		if (empresa != null)
			parametros.put("empresaId", empresa.getEmpresaId());
		if (puntoVenta != null && puntoVenta.getPuntoventaId() > -1)
			parametros.put("puntoventaId", puntoVenta.getPuntoventaId());
		if (datamovimento != null) {
			// The bounds are the start and the end of that single day, formatted with the chosen
			// pattern.
			parametros.put("dataInicial", DateUtil.getStringDate(DateUtil.inicioFecha(datamovimento), formatoData));
			parametros.put("dataFinal", DateUtil.getStringDate(DateUtil.fimFecha(datamovimento), formatoData));
		}
		// The competencia is used only when no movement day was given, so a movement day always
		// narrows the window to that day.
		if (StringUtils.isNotBlank(competencia) && datamovimento == null) {
			parametros.put("dataInicial", DateUtil.getStringDate(DateUtil.inicioFecha(DateUtil.getDataInicialCompetencia(competencia)), formatoData));
			parametros.put("dataFinal", DateUtil.getStringDate(DateUtil.fimFecha(DateUtil.getDataFinalCompetencia(competencia)), formatoData));
		}
		// Explicit dates are a fallback for when neither source above produced a window. dataFinal
		// is formatted together with dataInicial, so callers that use this path pass both.
		if (parametros.get("dataInicial") == null && dataInicial != null) {
			parametros.put("dataInicial", DateUtil.getStringDate(dataInicial, formatoData));
			parametros.put("dataFinal", DateUtil.getStringDate(dataFinal, formatoData));
		}
		return parametros;
	}

	/**
	 * Marks the pouch as received. If the conference reports no pending issues, the day is closed
	 * at once through encerrarMovimentoDiario, which also creates the current-account entries.
	 * Otherwise it is only saved.
	 */
	@Override
	@Transactional
	public Conferencia confirmarChegadaMalote(Conferencia conferencia) throws BusinessException {
			try {
				conferencia.setIndmaloterecebido(Boolean.TRUE);
				if (conferencia.isSemPendenciaConferencia()) {
					return encerrarMovimentoDiario(conferencia);
				} else {
					return suscribirOrActualizacion(conferencia);
				}
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
	}

	/**
	 * Clears the pouch-received flag and saves. The conferred flag and any account entries are
	 * left unchanged.
	 */
	@Override
	@Transactional
	public Conferencia cancelarChegadaMalote(Conferencia conferencia) {
		conferencia.setIndmaloterecebido(Boolean.FALSE);
		return suscribirOrActualizacion(conferencia);
	}

	/**
	 * A null id means the entity was never persisted and is inserted. Otherwise it is updated
	 * through the inherited DAO methods.
	 */
	@Override
	@Transactional
	public Conferencia suscribirOrActualizacion(Conferencia entidad) {
		if (entidad.getConferenciaId() == null) {
			return suscribir(entidad);
		} else {
			return actualizacion(entidad);
		}
	}

	/**
	 * Closes the day. It sets conferred, derives the pending flag from the active logs and the
	 * ticket-generated flag from the active account closings, creates the account entries, and
	 * saves last. The order matters: the pending query reads logs by conferenciaId, so the
	 * conference needs its id before this point.
	 */
	@Override
	@Transactional
	public Conferencia encerrarMovimentoDiario(Conferencia conferencia) throws BusinessException {
			try {
				// Alterar os status do Movimento
				conferencia.setIndconferido(Boolean.TRUE);
				conferencia.setIndpendencia(isMovimentoDiarioPendencia(conferencia));
				conferencia.setIndboletogerado(isMovimentoDiarioBoletoGerado(conferencia));
				// Gerar lancamentos na conta corrente
				gerarLancamentoContaCorrente(conferencia);
				return suscribirOrActualizacion(conferencia);
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
	}

	/**
	 * Only clears the conferred flag. Pending and ticket-generated flags, and entries already
	 * written to the current account, stay as they are.
	 */
	@Override
	@Transactional
	public Conferencia reabrirMovimentoDiario(Conferencia conferencia) throws BusinessException {
			try {
				conferencia.setIndconferido(Boolean.FALSE);
				return suscribirOrActualizacion(conferencia);
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
	}

	/**
	 * Returns true when an active FECHAMENTO_CNTCORRENTE row has a period that contains the
	 * conference's movement date. The row is matched on the conference's company and point when
	 * those are set. All date arguments passed to carregarParametros are null, so the map holds
	 * only the id filters.
	 */
	private boolean isMovimentoDiarioBoletoGerado(Conferencia conferencia) throws BusinessException {
			try {
				Map<String, Object> parametros = carregarParametros(null, null, null, conferencia.getEmpresa(), conferencia.getPuntoVenta(), null, false);
				StringBuilder sQuery = new StringBuilder()
					.append("SELECT FECHAMENTOCNTCORRENTE_ID ")
					.append("FROM FECHAMENTO_CNTCORRENTE ")
					.append("WHERE ACTIVO = 1 ")
					.append("AND :datamovimento BETWEEN FECINIFECHAMENTO AND FECFINFECHAMENTO ");
				// The movement date is bound as a Date object, not as a formatted string, so the
				// BETWEEN compares it directly with the closing period's bounds.
				parametros.put("datamovimento", conferencia.getDatamovimento());
				if (parametros.containsKey("empresaId"))
					sQuery.append("AND EMPRESA_ID = :empresaId ");
				if (parametros.containsKey("puntoventaId"))
					sQuery.append("AND PUNTOVENTA_ID = :puntoventaId ");
				Query qr = getSession().createSQLQuery(sQuery.toString());
				setParametros(qr, parametros);
				return !qr.list().isEmpty();
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
	}

	/**
	 * Counts the active logs of this conference whose status is PENDENCIA. Any count above zero
	 * makes the day pending.
	 */
	private boolean isMovimentoDiarioPendencia(Conferencia conferencia) {
		Query qr = getSession().createQuery("SELECT COUNT(log) FROM LogConferencia log WHERE log.activo = 1 AND log.conferencia.conferenciaId = :conferenciaId AND log.status = :status");
		qr.setParameter("conferenciaId", conferencia.getConferenciaId());
		qr.setParameter("status", StatusLogConferencia.PENDENCIA);
		return !qr.list().isEmpty() && (Long) qr.list().get(0) > 0;
	}

	/**
	 * Lists the extra financial events for the conference window, with their log status, payment
	 * forms and tax data. A JDBC row comes back per event and payment form, and the rows are
	 * folded into one EventosFinanceirosVO per event.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List<EventosFinanceirosVO> carregarEventosFinanceiros(Conferencia conferencia) throws BusinessException {
		Connection con = null;
		NamedParameterStatement npst = null;
		ResultSet rSet = null;
			try {
				// true selects dd/MM/yyyy strings, matching the TO_DATE(..., 'DD/MM/YYYY') in this
				// query.
				Map<String, Object> parametros = carregarParametros(conferencia.getDataInicial(), conferencia.getDataFinal(), conferencia.getCompetencia(), conferencia.getEmpresa(), conferencia.getPuntoVenta(), conferencia.getDatamovimento(), true);
				StringBuilder sQuery = new StringBuilder()
					.append("SELECT DISTINCT EE.BOLETO_ID AS \"boletoId\", EE.EVENTOEXTRA_ID AS \"eventoextraId\", EE.NUMDOCUMENTO AS \"numdocumento\", ")
					.append("CFP.IMPORTE AS \"impingreso\", TEE.DESCTIPOEVENTO AS \"desctipoevento\", EE.DESCINFO AS \"descinfo\", ")
					.append("NVL(LOG.STATUS,-1) AS \"status\", FP.FORMAPAGO_ID AS \"formapagoId\", FP.DESCPAGO AS \"descpago\", ")
					.append("TEE.INDTIPO AS \"indtipo\", U.NOMBUSUARIO AS \"nombusuario\", LOG.CONFERENCIA_ID AS \"logconferenciaId\",  ")
					.append("COMFP.COMEMPFORMAPAGO_ID AS \"comempformapagoId\", COMTEE.COMEMPTIPOEVENTOEXTRA_ID AS \"comemptipoeventoextraId\", ")
					.append("COALESCE(CEC.INDTIPO_DEB_CRED, 0)  AS \"tipoeventoextradebcred\", ")
					.append("CEC.INDEVENTOSFINANCEIROS AS \"exigeConferenciaAba\", B.NUMFOLIOSISTEMA \"numFolioSistema\", ")
					.append("TEE.CVETIPOEVENTO AS \"cvetipoevento\", CD.FECCORTE AS \"feccorte\", ")
					.append("EI.ICMS as \"icmsBase\", NVL(EST.ESTADO_ID,0) as \"estadoId\", CD.CAJADIVERSOS_ID as cajaDiversosId, U.USUARIO_ID as usuarioId, ")
					.append("CD.TURNO_ID as turnoId ")
					.append("FROM EVENTO_EXTRA EE ")
					.append("JOIN TIPO_EVENTO_EXTRA TEE ON EE.TIPOEVENTOEXTRA_ID = TEE.TIPOEVENTOEXTRA_ID ")
					.append("JOIN CAJA_DIVERSOS CD ON CD.EVENTOEXTRA_ID = EE.EVENTOEXTRA_ID ")
					.append("JOIN CAJA_DIVERSOS_PAGO CFP ON CFP.CAJADIVERSOS_ID = CD.CAJADIVERSOS_ID ")
					.append("JOIN FORMA_PAGO FP ON FP.FORMAPAGO_ID = CFP.FORMAPAGO_ID ")
					.append("INNER JOIN USUARIO U ON EE.USUARIO_ID = U.USUARIO_ID ")
					.append("LEFT JOIN COM_EMP_CONFERENCIA CEC ON EE.EMPRESA_ID = CEC.EMPRESA_ID AND CEC.ACTIVO = 1 ")
					.append("LEFT JOIN LOG_CONFERENCIA LOG ON LOG.EVENTOEXTRA_ID = EE.EVENTOEXTRA_ID AND LOG.ACTIVO = 1 ")
					.append("LEFT JOIN COM_EMP_FORMAPAGO COMFP ON COMFP.FORMAPAGO_ID = FP.FORMAPAGO_ID AND COMFP.EMPRESA_ID = EE.EMPRESA_ID AND COMFP.ACTIVO = 1 ")
					.append("LEFT JOIN COM_EMP_TIPOEVENTOEXTRA COMTEE ON COMTEE.TIPOEVENTOEXTRA_ID = TEE.TIPOEVENTOEXTRA_ID AND COMTEE.EMPRESA_ID = EE.EMPRESA_ID AND COMTEE.ACTIVO = 1 ")
					.append("LEFT JOIN BOLETO B ON B.BOLETO_ID = EE.BOLETO_ID ")
					.append("LEFT JOIN PARADA ORI ON ORI.PARADA_ID = B.ORIGEN_ID ")
					.append("LEFT JOIN CIUDAD CID ON CID.CIUDAD_ID = ORI.CIUDAD_ID ")
					.append("LEFT JOIN ESTADO EST ON EST.ESTADO_ID = CID.ESTADO_ID ")
					.append("LEFT JOIN MARCA M ON B.MARCA_ID = M.MARCA_ID ")
					.append("LEFT JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID ")
					.append("LEFT JOIN EMPRESA_IMPOSTO EI ON (EI.ESTADO_ID = EST.ESTADO_ID AND EI.EMPRESA_ID = E.EMPRESA_ID AND EI.ACTIVO = 1) ")
					.append("WHERE EE.ACTIVO = 1 ")
					.append("AND CD.FECCORTE BETWEEN TO_DATE(:dataInicial, 'DD/MM/YYYY') AND TO_DATE(:dataFinal, 'DD/MM/YYYY') ");
				if (parametros.containsKey("empresaId"))
					sQuery.append("AND EE.EMPRESA_ID = :empresaId ");
				if (parametros.containsKey("puntoventaId"))
					sQuery.append("AND CD.PUNTOVENTA_ID = :puntoventaId ");
				sQuery.append("ORDER BY TEE.DESCTIPOEVENTO ");
				con = getConnection();
				npst = new NamedParameterStatement(con, sQuery.toString());
				setParametros(npst, parametros);
				rSet = npst.executeQuery();
				List<EventosFinanceirosVO> result = new ArrayList<>();
				while (rSet.next()) {
					// The VO is built from the event id and the log id. For JDBC, getLong returns
					// 0 for SQL NULL, so an event with no log is built with 0.
					EventosFinanceirosVO eventosFinanceiros = new EventosFinanceirosVO(
						rSet.getLong("eventoextraId"),
						rSet.getLong("logconferenciaId") > 0 ? rSet.getLong("logconferenciaId") : 0
							);
					// Columns that come back as NULL or 0 become Java null. A NULL boleto id reads
					// as 0 and is stored as null.
					eventosFinanceiros.setBoletoId(rSet.getLong("boletoId") > 0 ? rSet.getLong("boletoId") : null);
					eventosFinanceiros.setNumdocumento(rSet.getString("numdocumento"));
					eventosFinanceiros.setImpingreso(rSet.getBigDecimal("impingreso"));
					eventosFinanceiros.setDesctipoevento(rSet.getString("desctipoevento"));
					eventosFinanceiros.setDescinfo(rSet.getString("descinfo"));
					// The query turns a missing log status into -1 through NVL, so a negative
					// status means "no active log" and is stored as null.
					eventosFinanceiros.setStatus(rSet.getInt("status") >= 0 ? rSet.getInt("status") : null);
					eventosFinanceiros.setFormapagoId(rSet.getInt("formapagoId") > 0 ? rSet.getInt("formapagoId") : null);
					eventosFinanceiros.setDescpago(rSet.getString("descpago"));
					eventosFinanceiros.setComempformapagoId(rSet.getInt("comempformapagoId") > 0 ? rSet.getInt("comempformapagoId") : null);
					eventosFinanceiros.setComemptipoeventoextraId(rSet.getInt("comemptipoeventoextraId") > 0 ? rSet.getInt("comemptipoeventoextraId") : null);
					eventosFinanceiros.setTipoeventoextradebcred(rSet.getInt("tipoeventoextradebcred") > 0 ? rSet.getInt("tipoeventoextradebcred") : null);
					eventosFinanceiros.setIndtipo(rSet.getString("indtipo"));
					eventosFinanceiros.setNombusuario(rSet.getString("nombusuario"));
					eventosFinanceiros.setExigeConferenciaAba(rSet.getBoolean("exigeConferenciaAba"));
					eventosFinanceiros.setNumFolioSistema(rSet.getString("numFolioSistema"));
					eventosFinanceiros.setCvetipoevento(rSet.getString("cvetipoevento"));
					eventosFinanceiros.setFeccorte(rSet.getDate("feccorte"));
					eventosFinanceiros.setIcmsBase(rSet.getBigDecimal("icmsBase"));
					eventosFinanceiros.setEstadoId(rSet.getInt("estadoId") > 0 ? rSet.getInt("estadoId") : null);
					eventosFinanceiros.setCajaDiversosId(rSet.getLong("cajaDiversosId"));
					eventosFinanceiros.setUsuarioId(rSet.getInt("usuarioId"));
					eventosFinanceiros.setTurnoId(rSet.getInt("turnoId"));
					eventosFinanceiros.setConferencia(conferencia);
					// Rows after the first for the same event, by EventosFinanceirosVO.equals,
					// only add their payment form and amount to the earlier object. All other
					// fields of the later row are dropped.
					if (result.contains(eventosFinanceiros)) {
						int indice = result.indexOf(eventosFinanceiros);
						EventosFinanceirosVO aux = result.get(indice);
						FormaPagoEventosFinanceirosVO formapagoVO = new FormaPagoEventosFinanceirosVO(eventosFinanceiros.getFormapagoId(), eventosFinanceiros.getDescpago(), eventosFinanceiros.getImpingreso());
						aux.getFormapagos().add(formapagoVO);
						result.set(indice, aux);
					} else {
						eventosFinanceiros.setFormapagos(new ArrayList<>());
						eventosFinanceiros.getFormapagos().add(new FormaPagoEventosFinanceirosVO(eventosFinanceiros.getFormapagoId(), eventosFinanceiros.getDescpago(), eventosFinanceiros.getImpingreso()));
						result.add(eventosFinanceiros);
					}
				}
				return result;
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
			finally {
				// All three JDBC resources are closed in reverse order of opening. A failure while
				// closing is only logged.
				try {
					if (rSet != null && !rSet.isClosed())
						rSet.close();
					if (npst != null && !npst.isClosed())
						npst.close();
					if (con != null && !con.isClosed())
						con.close();
				}
				catch (SQLException e) {
					log.error(e.getMessage(), e);
				}
			}
	}

	/**
	 * Lists the active log lines of a persisted conference, mapped by alias onto LogConferenciaVO.
	 * Without a conference or its id it returns an empty list and does not query.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<LogConferenciaVO> carregarLogConferencia(Conferencia conferencia) throws BusinessException {
			try {
				if (conferencia != null && conferencia.getConferenciaId() != null) {
					StringBuilder sQuery = new StringBuilder()
					.append("SELECT LOG.LOGCONFERENCIA_ID AS \"logconferenciaId\", LOG.OBSERVACAO AS \"observacao\", LOG.PRECO AS \"preco\", ")
					.append("LOG.STATUS AS \"status\", NVL(B.NUMFOLIOSISTEMA,C.NUMFOLIOSISTEMA) AS \"numfoliosistema\", LOG.TIPO AS \"tipo\", ")
					.append("O.NUMOPERACION AS \"numoperacion\", TEE.DESCTIPOEVENTO AS \"desctipoevento\", U.NOMBUSUARIO AS \"nombusuario\", ")
					.append("LOG.FECMODIF AS \"fecmodif\", LOG.INDCREDITO AS \"indcredito\", B.BOLETO_ID AS \"boletoId\", O.OCD_ID AS \"ocdId\", ")
					.append("EE.EVENTOEXTRA_ID AS \"eventoextraId\", TI.DESCTIPO AS \"desctipoinformativo\", LOG.CONFERENCIAPENDENCIA_ID as \"pendenciaId\", ")
					.append("CP.DESCPENDENCIA AS \"descpendencia\", LOG.INDMESMODIA AS \"descComportamentoData\", C.CAJA_ID AS \"cajaId\" ")
					.append("FROM LOG_CONFERENCIA LOG ")
					.append("LEFT JOIN BOLETO B ON B.BOLETO_ID = LOG.BOLETO_ID ")
					.append("LEFT JOIN CAJA C ON C.CAJA_ID = LOG.CAJA_ID ")
					.append("LEFT JOIN EVENTO_EXTRA EE ON EE.EVENTOEXTRA_ID = LOG.EVENTOEXTRA_ID ")
					.append("LEFT JOIN TIPO_EVENTO_EXTRA TEE ON TEE.TIPOEVENTOEXTRA_ID = EE.TIPOEVENTOEXTRA_ID ")
					.append("LEFT JOIN OCD O ON O.OCD_ID = LOG.OCD_ID ")
					.append("LEFT JOIN TIPO_INFORMATIVO TI ON TI.TIPOINFORMATIVO_ID = LOG.TIPOINFORMATIVOCOMISSAO_ID ")
					.append("LEFT JOIN CONFERENCIA_PENDENCIA CP ON CP.CONFERENCIAPENDENCIA_ID = LOG.CONFERENCIAPENDENCIA_ID ")
					.append("JOIN USUARIO U ON U.USUARIO_ID = LOG.USUARIO_ID ")
					.append("WHERE LOG.ACTIVO = 1 ")
					.append("AND LOG.CONFERENCIA_ID = :conferenciaId  ORDER BY LOGCONFERENCIA_ID");
					// Every alias in the SELECT has a matching addScalar type. A column added to
					// the SQL also needs an addScalar entry here, or the transformer will not fill
					// it.
					Query qr = getSession().createSQLQuery(sQuery.toString())
							.addScalar("logconferenciaId", Hibernate.LONG)
							.addScalar("observacao", Hibernate.STRING)
							.addScalar("preco", Hibernate.BIG_DECIMAL)
							.addScalar("descComportamentoData", Hibernate.STRING)
							.addScalar("status", Hibernate.INTEGER)
							.addScalar("numfoliosistema", Hibernate.STRING)
							.addScalar("tipo", Hibernate.INTEGER)
							.addScalar("numoperacion", Hibernate.STRING)
							.addScalar("desctipoevento", Hibernate.STRING)
							.addScalar("nombusuario", Hibernate.STRING)
							.addScalar("fecmodif", Hibernate.TIMESTAMP)
							.addScalar("indcredito", Hibernate.SHORT)
							.addScalar("boletoId", Hibernate.LONG)
							.addScalar("ocdId", Hibernate.LONG)
							.addScalar("eventoextraId", Hibernate.LONG)
							.addScalar("desctipoinformativo", Hibernate.STRING)
							.addScalar("descpendencia", Hibernate.STRING)
							.addScalar("cajaId", Hibernate.LONG)
							.addScalar("pendenciaId", Hibernate.INTEGER)
							.setResultTransformer(Transformers.aliasToBean(LogConferenciaVO.class));
					qr.setParameter("conferenciaId", conferencia.getConferenciaId());
					List<LogConferenciaVO> result = qr.list();
					// Each VO is given back the conference it was loaded for, so callers can reach
					// its context.
					for(LogConferenciaVO l : result) {
						l.setConferencia(conferencia);
					}
					return result;
				}
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
		return new ArrayList<LogConferenciaVO>();
	}

	/**
	 * Saves a new log. It is stamped active, with the logged-in user and the current time. If its
	 * conference has no id yet, the conference is inserted first and the log is pointed at the
	 * persisted instance.
	 */
	@Override
	@Transactional
	public LogConferencia suscribirLogConferencia(LogConferencia logConferencia) throws BusinessException {
			try {
				logConferencia.setActivo(Boolean.TRUE);
				logConferencia.setUsuario(UsuarioLogado.getUsuarioLogado());
				logConferencia.setFecmodif(new Date());
				if (logConferencia.getConferencia().getConferenciaId() == null)
					logConferencia.setConferencia(suscribir(logConferencia.getConferencia()));
				getSession().save(logConferencia);
				return logConferencia;
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
	}

	/**
	 * Soft-deletes a log. A null log is ignored. A linked current-account entry is deactivated
	 * too, through contaCorrenteAgenciaDAO.
	 */
	@Override
	@Transactional
	public void borrarLogConferencia(LogConferencia logConferencia) throws BusinessException {
			try {
				if (logConferencia == null)
					return;
				if (logConferencia.getContaCorrentePtoVta() != null) {
					ContaCorrentePtoVta contaCorrentePtoVta = logConferencia.getContaCorrentePtoVta();
					contaCorrentePtoVta.setActivo(Boolean.FALSE);
					// The entry is stamped with the log's modification time and user before those
					// fields are overwritten below. The entry therefore records the log's previous
					// stamp, not the removal time.
					contaCorrentePtoVta.setFecmodif(logConferencia.getFecmodif());
					contaCorrentePtoVta.setUsuario(logConferencia.getUsuario());
					contaCorrenteAgenciaDAO.actualizacion(contaCorrentePtoVta);
				}
				logConferencia.setActivo(Boolean.FALSE);
				logConferencia.setUsuario(UsuarioLogado.getUsuarioLogado());
				logConferencia.setFecmodif(new Date());
				// merge is used so that a detached log instance can be soft-deleted as well.
				getSession().merge(logConferencia);
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
	}

	/**
	 * Loads one log by primary key. A Hibernate failure is converted into Spring's data-access
	 * exception instead of BusinessException.
	 */
	@Override
	public LogConferencia obtenerLogConferenciaID(Long logconferenciaId) {
			try {
				return (LogConferencia) getHibernateTemplate().get(LogConferencia.class.getName(), logconferenciaId);
			}
			catch (HibernateException ex) {
				throw convertHibernateAccessException(ex);
			}
	}


	/**
	 * Lists ticket sales in the conference window, with payment forms, tariff, tax and log state.
	 * Rows are folded into one BoletoComissao per ticket, summing amounts per payment form. The
	 * two flags choose how the point filter treats tickets returned at another agency.
	 */
	@Override
	public List<BoletoComissao> carregarBilhetesComissao(Conferencia conferencia, boolean isCalculoComissao, boolean isConsideraBilhetesDevolvidosEmOutraAgencia) throws BusinessException {
		Connection con = null;
		NamedParameterStatement npst = null;
		ResultSet rSet = null;
			try {
				// true selects dd/MM/yyyy strings, matching the date-only TO_DATE mask of this
				// query.
				Map<String, Object> parametros = carregarParametros(conferencia.getDataInicial(), conferencia.getDataFinal(), conferencia.getCompetencia(), conferencia.getEmpresa(), conferencia.getPuntoVenta(), conferencia.getDatamovimento(), true);
				// valorTabela is the sum of the matched tariff's price and fees when a TARIFA row
				// exists. Otherwise it is the sum of the sale's own amounts, with NULLs read as 0.
				// For example, a tariff of 100 + 5 + 3 + 2 + 0 gives 110. conferidoEntrega is 1
				// when the ticket has a conference log, or when it has status 'E' and another
				// active log exists for the same original transaction.
				StringBuilder sQuery = new StringBuilder()
					.append("SELECT DISTINCT C.CAJA_ID AS \"cajaId\", C.NUMASIENTO AS \"numAsiento\", C.NUMASIENTOVINCULADO AS \"numAsientoVinculado\", C.NUMOPERACION AS \"numoperacion\", C.NUMFOLIOSISTEMA AS \"numFolioSistema\", ")
					.append("C.NUMSERIEPREIMPRESA AS \"numSeriePreimpresa\", C.NUMFOLIOPREIMPRESO AS \"numFolioPreImpreso\", EST.CVEESTADO AS \"uf\", CAT.DESCCATEGORIA AS \"desccategoria\", ")
					.append("NVL(C.PRECIOBASE,0) AS \"valorbase\", NVL(C.PRECIOPAGADO,0) AS \"valorpagado\", NVL(C.IMPORTEOUTROS,0) AS \"seguroOutros\", NVL(C.IMPORTEPEDAGIO,0) AS \"pedagio\", NVL(C.IMPORTESEGURO,0) AS \"seguro\", ")
					.append("NVL(C.IMPORTETAXAEMBARQUE,0) AS \"embarque\", C.TIPOVENTA_ID AS \"tipoVenta\", C.INDSTATUSBOLETO AS \"indstatusboleto\", NVL(LOG.STATUS,-1) AS \"status\", FP.FORMAPAGO_ID AS \"formapagoId\", ")
					.append("FP.DESCPAGO AS \"descpago\", LOG.LOGCONFERENCIA_ID AS \"logconferenciaId\", MC.DESCMOTIVO AS \"descmotivocancelacion\", U.NOMBUSUARIO AS \"nombusuario\", C.MOTIVOCANCELACION_ID AS \"motivocancelacionId\", ")
					.append("CF.IMPORTE AS \"importeFp\", COMFP.COMEMPFORMAPAGO_ID AS \"comempformapagoId\", ")
					.append("(select max(COMEMPCATEGORIA_ID) from COM_EMP_CATEGORIA where CATEGORIA_ID = C.CATEGORIA_ID AND EMPRESA_ID  = M.EMPRESA_ID AND ACTIVO = 1) AS \"comempcategoriaId\", C.NOMBPASAJERO AS \"nombpasajero\", ")
					.append("E.INDCARBOLETOSDEVOLVIDOSCONF AS \"indcarboletosdevolvidosconf\", C.FECCORRIDA AS \"feccorrida\", C.CORRIDA_ID \"corridaId\", ")
					.append("case when t.tarifa_id is not null then nvl(t.precio, 0) + nvl(t.importepedagio, 0) + nvl(t.importetaxaembarque, 0) + nvl(t.importeseguro, 0) + nvl ")
					.append("(t.importeoutros, 0) else nvl(c.preciobase,0) + nvl(c.importepedagio, 0) + nvl(c.importetaxaembarque, 0) + nvl(c.importeseguro, 0) + nvl ")
					.append("(c.importeoutros, 0) end AS \"valorTabela\",")
					.append("C.INDCANCELACION AS \"indCancelacion\", C.INDREIMPRESION AS \"indreimpresion\", C.FECCORTE AS \"feccorte\", C.TRANSACAOORIGINAL_ID AS \"transacaoOriginalId\", ")
					.append("EI.ICMS as \"icmsBase\", EST.ESTADO_ID as \"estadoId\", ")
					.append("CASE WHEN C.PTOVTAVENTA_ID = :puntoventaId OR C.PTOVTAVENTA_ID IS NULL THEN 1 ELSE 0 END AS ptoVtaOrigem, ")
					.append("M.EMPRESA_ID AS empresaId, C.TRANSACAO_ID AS \"transacaoId\", ")
					.append("CASE WHEN LOG.CONFERENCIA_ID IS NOT NULL OR ")
					.append("\t\t   (C.INDSTATUSBOLETO = 'E' ")
					.append("\t\t   AND LOG.LOGCONFERENCIA_ID IS NULL ")
					.append("\t\t   AND (SELECT LC.LOGCONFERENCIA_ID FROM LOG_CONFERENCIA LC ")
					.append("\t\t   \t\tWHERE LC.ACTIVO = 1 ")
					.append("\t\t   \t\tAND LC.TRANSACAOORIGINAL_ID = C.TRANSACAOORIGINAL_ID ")
					.append("\t\t   \t\tAND LC.LOGCONFERENCIA_ID <> LOG.LOGCONFERENCIA_ID) IS NOT NULL) ")
					.append("\t\t   THEN 1 ELSE 0 END AS \"conferidoEntrega\", ")
					.append("C.PTOVTAVENTA_ID AS ptovtaventaId, ")
					.append("C.PUNTOVENTA_ID AS puntoventaId ").append(", CF.cajaformapago_id, U.USUARIO_ID usuarioId, C.TURNO_ID as turnoId ")
					.append("FROM CAJA C ")
					.append("LEFT JOIN PARADA ORI ON ORI.PARADA_ID = C.ORIGEN_ID ")
					.append("LEFT JOIN CIUDAD CID ON CID.CIUDAD_ID = ORI.CIUDAD_ID ")
					.append("LEFT JOIN ESTADO EST ON EST.ESTADO_ID = CID.ESTADO_ID ")
					.append("LEFT JOIN CATEGORIA CAT ON CAT.CATEGORIA_ID = C.CATEGORIA_ID ")
					.append("LEFT JOIN CORRIDA_TRAMO CT ON CT.CORRIDA_ID = C.CORRIDA_ID AND CT.FECCORRIDA = C.FECCORRIDA AND CT.ORIGEN_ID = C.ORIGEN_ID AND CT.DESTINO_ID = C.DESTINO_ID ")
					.append("LEFT JOIN LOG_CONFERENCIA LOG ON LOG.CAJA_ID = C.CAJA_ID AND LOG.ACTIVO = 1 ")
					.append("LEFT JOIN MOTIVO_CANCELACION MC ON MC.MOTIVOCANCELACION_ID = C.MOTIVOCANCELACION_ID ")
					.append("INNER JOIN CAJA_FORMAPAGO CF ON CF.CAJA_ID = C.CAJA_ID ")
					.append("INNER JOIN FORMA_PAGO FP ON FP.FORMAPAGO_ID = CF.FORMAPAGO_ID ")
					.append("INNER JOIN USUARIO U ON C.USUARIO_ID = U.USUARIO_ID ")
					.append("INNER JOIN MARCA M ON C.MARCA_ID = M.MARCA_ID ")
					.append("INNER JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID ")
					.append("LEFT JOIN EMPRESA_IMPOSTO EI ON (EI.ESTADO_ID = EST.ESTADO_ID AND EI.EMPRESA_ID = E.EMPRESA_ID AND EI.ACTIVO = 1) ")
					.append("LEFT JOIN COM_EMP_FORMAPAGO COMFP ON COMFP.FORMAPAGO_ID = FP.FORMAPAGO_ID AND COMFP.EMPRESA_ID = M.EMPRESA_ID AND COMFP.ACTIVO = 1 ")
					.append("LEFT JOIN TARIFA T ON (T.DESTINO_ID = C.DESTINO_ID AND T.CLASESERVICIO_ID = C.CLASESERVICIO_ID AND T.MARCA_ID = M.MARCA_ID AND T.ORIGEN_ID = C.ORIGEN_ID AND T.RUTA_ID = C.RUTA_ID and T.ACTIVO = 1 and (ct.tramo_id = t.tramo_id)) ")
					.append("LEFT JOIN VIGENCIA_TARIFA VT ON (VT.VIGENCIATARIFA_ID = T.VIGENCIATARIFA_ID ) ")
					.append("WHERE C.ACTIVO = 1 AND (T.TARIFA_ID IS NULL OR (T.TARIFA_ID IS NOT NULL  AND C.FECHORVENTA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA)) ")
					.append("AND C.FECCORTE BETWEEN TO_DATE(:dataInicial, 'DD/MM/YYYY') AND TO_DATE(:dataFinal, 'DD/MM/YYYY') ")
					.append("AND ((C.INDSTATUSBOLETO = 'E' AND C.INDREIMPRESION = 1) OR C.INDREIMPRESION = 0 OR C.MOTIVOCANCELACION_ID = :motivoCancelacionGeracaoOcd) ");
				// The OCD-generation motive is always bound, because the status filter above
				// always references :motivoCancelacionGeracaoOcd.
				parametros.put("motivoCancelacionGeracaoOcd", Constantes.MVO_CANCEL_GERACAO_OCD.intValue());
				if (parametros.containsKey("empresaId"))
					sQuery.append("AND M.EMPRESA_ID = :empresaId ");
				if (parametros.containsKey("puntoventaId")) {
					// For a commission calculation that counts returns made elsewhere, a ticket
					// qualifies in one of two ways. It was sold by this point (or registered here
					// with no selling point) and either has no cancellation motive or one of the
					// listed motives. Or it was registered at this point with status 'E' and no
					// motive.
					if (isCalculoComissao && isConsideraBilhetesDevolvidosEmOutraAgencia) {
						// The motive constants are turned into a comma-separated literal by
						// stripping the brackets from List.toString. For example, a list printing
						// as [a, b] becomes "a, b" inside the IN clause.
						String sMotivosCancelacion = Arrays.asList( 
								Constantes.MVO_CANCEL_DEVOLUCAO.intValue(),
                                Constantes.MVO_CANCEL_DEVOLUCAO_CONTIGENCIA_100.intValue(),
                                Constantes.MVO_CANCEL_DEVOLUCAO_CONTIGENCIA_50.intValue(),
                                Constantes.MVO_CANCEL_CANCELACION.intValue(),
                                Constantes.MVO_CANCEL_GERACAO_OCD.intValue(),
                                Constantes.MVO_CANCEL_TROCA.intValue(),
                                Constantes.MVO_CANCEL_TRANSFERENCIA.intValue()
                        ).toString().replaceAll("[\\[\\]]", "");
						sQuery.append("AND ( ")
							.append("     ( ")
							.append("       ((C.PUNTOVENTA_ID = :puntoventaId AND C.PTOVTAVENTA_ID IS NULL) OR C.PTOVTAVENTA_ID = :puntoventaId) ")
							.append("       AND ")
							.append("       ( ")
							.append("      	C.MOTIVOCANCELACION_ID IS NULL  ")
							.append("      	OR  ")
							.append("      	C.MOTIVOCANCELACION_ID IN (").append(sMotivosCancelacion).append(") ")
							.append("       )  ")
							.append("     ) ")
							.append("\t\tOR ")
							.append("\t\t(C.PUNTOVENTA_ID = :puntoventaId AND C.INDSTATUSBOLETO = 'E' AND C.MOTIVOCANCELACION_ID IS NULL) ")
							.append(" ) ");
					} else {
						// In every other case, only tickets registered at this point are loaded.
						sQuery.append("AND C.PUNTOVENTA_ID = :puntoventaId ");
					}
				}
				// An optional folio number narrows the result to one ticket. The parameter is
				// added only together with its clause.
				if (StringUtils.isNotBlank(conferencia.getNumfoliosistema())) {
					sQuery.append("AND C.NUMFOLIOSISTEMA = :numfoliosistema ");
					parametros.put("numfoliosistema", conferencia.getNumfoliosistema());
				}
				sQuery.append("ORDER BY C.INDSTATUSBOLETO, C.MOTIVOCANCELACION_ID, C.CAJA_ID ");
				con = getConnection();
				npst = new NamedParameterStatement(con, sQuery.toString());
				setParametros(npst, parametros);
				// A fetch size of 100 asks the driver to bring rows in batches of that size.
				npst.setFetchSize(100);
				rSet = npst.executeQuery();
				List<BoletoComissao> lsBoletoComissao = new ArrayList<>();
				while (rSet.next()) {
					BoletoComissao boletoComissao = new BoletoComissao();
					boletoComissao.setCajaId(rSet.getLong("cajaId"));
					// getLong and getInt return 0 for SQL NULL, so the "> 0" tests turn missing
					// ids into null instead of 0.
					boletoComissao.setTransacaoOriginalId(rSet.getLong("transacaoOriginalId") > 0 ? rSet.getLong("transacaoOriginalId") : null);
					boletoComissao.setNumAsiento(rSet.getString("numAsiento"));
					boletoComissao.setNumAsientoVinculado(rSet.getString("numAsientoVinculado"));
					boletoComissao.setNumFolioSistema(rSet.getString("numFolioSistema"));
					boletoComissao.setNumSeriePreimpresa(rSet.getString("numSeriePreimpresa"));
					boletoComissao.setNumFolioPreImpreso(rSet.getString("numFolioPreImpreso"));
					boletoComissao.setUf(rSet.getString("uf"));
					boletoComissao.setDesccategoria(rSet.getString("desccategoria"));
					boletoComissao.setValorpagado(rSet.getBigDecimal("valorpagado"));
					boletoComissao.setValorTabela(rSet.getBigDecimal("valorTabela"));
					boletoComissao.setSeguroOutros(rSet.getBigDecimal("seguroOutros"));
					boletoComissao.setPedagio(rSet.getBigDecimal("pedagio"));
					boletoComissao.setEmbarque(rSet.getBigDecimal("embarque"));
					boletoComissao.setSeguro(rSet.getBigDecimal("seguro"));
					boletoComissao.setTipoVenta(rSet.getInt("tipoVenta"));
					boletoComissao.setIndstatusboleto(rSet.getString("indstatusboleto"));
					boletoComissao.setStatus(rSet.getInt("status") >= 0 ? rSet.getInt("status") : null);
					boletoComissao.setFormapagoId(rSet.getInt("formapagoId") > 0 ? rSet.getInt("formapagoId") : null);
					boletoComissao.setDescpago(rSet.getString("descpago"));
					boletoComissao.setLogconferenciaId(rSet.getLong("logconferenciaId") > 0 ? rSet.getLong("logconferenciaId") : null);
					boletoComissao.setDescmotivocancelacion(rSet.getString("descmotivocancelacion"));
					boletoComissao.setNombusuario(rSet.getString("nombusuario"));
					boletoComissao.setMotivoCancelacionId(rSet.getInt("motivoCancelacionId") > 0 ? rSet.getInt("motivoCancelacionId") : null);
					boletoComissao.setImporteFp(rSet.getBigDecimal("importeFp"));
					boletoComissao.setComempformapagoId(rSet.getInt("comempformapagoId") > 0 ? rSet.getInt("comempformapagoId") : null);
					boletoComissao.setComempcategoriaId(rSet.getInt("comempcategoriaId") > 0 ? rSet.getInt("comempcategoriaId") : null);
					boletoComissao.setNumoperacion(rSet.getString("numoperacion"));
					boletoComissao.setNombpasajero(rSet.getString("nombpasajero"));
					boletoComissao.setIndcarboletosdevolvidosconf(rSet.getBoolean("indcarboletosdevolvidosconf"));
					boletoComissao.setFeccorrida(rSet.getDate("feccorrida"));
					boletoComissao.setCorridaId(rSet.getInt("corridaId") > 0 ? rSet.getInt("corridaId") : null);
					boletoComissao.setIndCancelacion(rSet.getBoolean("indCancelacion"));
					boletoComissao.setIndreimpresion(rSet.getBoolean("indreimpresion"));
					boletoComissao.setFeccorte(rSet.getDate("feccorte"));
					boletoComissao.setIcmsBase(rSet.getBigDecimal("icmsBase"));
					boletoComissao.setEstadoId(rSet.getInt("estadoId") > 0 ? rSet.getInt("estadoId") : null);
					boletoComissao.setPtoVtaOrigem(rSet.getBoolean("ptoVtaOrigem"));
					boletoComissao.setValorbase(rSet.getBigDecimal("valorbase"));
					boletoComissao.setEmpresaId(rSet.getInt("empresaId"));
					boletoComissao.setTransacaoId(rSet.getLong("transacaoId") > 0 ? rSet.getLong("transacaoId") : null);
					boletoComissao.setPtovtaventaId(rSet.getInt("ptovtaventaId"));
					boletoComissao.setPuntoVentaId(rSet.getInt("puntoventaId"));
					boletoComissao.setConferidoEntrega(rSet.getBoolean("conferidoEntrega"));
					boletoComissao.setUsuarioId(rSet.getInt("usuarioId"));
					boletoComissao.setTurnoId(rSet.getInt("turnoId"));
					// A ticket with no log of its own, but marked as conferred on delivery, is
					// shown with CONFERIDO status.
					if (boletoComissao.getStatus() == null && boletoComissao.getConferidoEntrega() != null && boletoComissao.getConferidoEntrega()) {
						boletoComissao.setConferido(true);
						boletoComissao.setStatus(StatusLogConferencia.CONFERIDO.getValue());
					}
					if (boletoComissao.getFormapagos() == null) {
						boletoComissao.setFormapagos(new ArrayList<>());
						boletoComissao.setConferencia(conferencia);
					}
					// A missing payment amount becomes zero, so summing it into an existing
					// payment form never meets a null.
					if (boletoComissao.getImporteFp() == null)
						boletoComissao.setImporteFp(BigDecimal.ZERO);
					// A later row for the same ticket, by BoletoComissao.equals, updates the
					// earlier one. Non-null commission category and payment-form ids replace the
					// stored ones, and its amount is merged into the payment list.
					if (lsBoletoComissao.contains(boletoComissao)) {
						int indice = lsBoletoComissao.indexOf(boletoComissao);
						BoletoComissao aux = lsBoletoComissao.get(indice);
						aux.setComempcategoriaId(boletoComissao.getComempcategoriaId() != null ? boletoComissao.getComempcategoriaId() : aux.getComempcategoriaId());
						aux.setComempformapagoId(boletoComissao.getComempformapagoId() != null ? boletoComissao.getComempformapagoId() : aux.getComempformapagoId());
						FormapagoVO formapagoVO = new FormapagoVO(boletoComissao.getFormapagoId(), boletoComissao.getDescpago(), boletoComissao.getIndconferenciafisicacomissao(),
																boletoComissao.getImporteFp());
						// A payment form already on the ticket accumulates the amount. For
						// example, two rows of 30 and 20 for the same form leave a single entry of
						// 50. A new form is appended.
						if (aux.getFormapagos().contains(formapagoVO)) {
							formapagoVO = aux.getFormapagos().get(aux.getFormapagos().indexOf(formapagoVO));
							formapagoVO.add(boletoComissao.getImporteFp());
						} else {
							aux.getFormapagos().add(formapagoVO);
						}
						lsBoletoComissao.set(indice, aux);
					} else {
						boletoComissao.getFormapagos().add(new FormapagoVO(boletoComissao.getFormapagoId(), boletoComissao.getDescpago(), boletoComissao.getIndconferenciafisicacomissao(), boletoComissao.getImporteFp()));
						lsBoletoComissao.add(boletoComissao);
					}
				}
				return lsBoletoComissao;
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
			finally {
				try {
					if (rSet != null && !rSet.isClosed())
						rSet.close();
					if (npst != null && !npst.isClosed())
						npst.close();
					if (con != null && !con.isClosed())
						con.close();
				}
				catch (SQLException e) {
					log.error(e.getMessage(), e);
				}
			}
	}

	/**
	 * Lists the paid OCDs whose payment falls on the conference's movement day and that were paid
	 * at its point. Each carries its log status and whether the company requires the conference
	 * tab. The window comes only from datamovimento, so that date must be set.
	 */
	@Override
	public List<OcdVO> carregarOcds(Conferencia conferencia) throws BusinessException {
		Connection con = null;
		NamedParameterStatement npst = null;
		ResultSet rSet = null;
			try {
				Map<String, Object> parametros = carregarParametros(null, null, null, conferencia.getEmpresa(), conferencia.getPuntoVenta(), conferencia.getDatamovimento(), false);
				// The penalty is computed in SQL as the ticket's paid price times the OCD
				// percentage. For example, 200 * (10 / 100) = 20.
				StringBuilder sQuery = new StringBuilder()
					.append("SELECT DISTINCT O.OCD_ID AS \"ocdId\", O.NUMOPERACION AS \"numoperacion\", O.FECINC AS \"fecinc\", O.FECPAGAR AS \"fecpagar\", O.FECPAGO AS \"fecpago\", ")
					.append("O.INDPAGO AS \"indpago\", O.VALOR_PAGAR AS \"valorPagar\", (B.PRECIOPAGADO * (O.PENALIZACION / 100)) AS \"penalizacion\", NVL(LOG.STATUS,-1) AS \"status\", ")
					.append("U.NOMBUSUARIO AS \"nombusuario\", LOG.LOGCONFERENCIA_ID AS \"logconferenciaId\", U.CVEUSUARIO AS \"login\", B.NUMFOLIOSISTEMA AS \"numFolioSistema\", ")
					.append("CEC.INDOCD AS \"exigeConferenciaAba\" ")
					.append("FROM OCD O ")
					.append("INNER JOIN BOLETO B ON B.BOLETO_ID = O.BOLETO_ID ")
					.append("INNER JOIN MARCA M ON B.MARCA_ID = M.MARCA_ID ")
					.append("LEFT JOIN LOG_CONFERENCIA LOG ON LOG.OCD_ID = O.OCD_ID AND LOG.ACTIVO = 1 ")
					.append("INNER JOIN USUARIO U ON O.USUARIOPAGO_ID = U.USUARIO_ID ")
					.append("LEFT JOIN COM_EMP_CONFERENCIA CEC ON CEC.EMPRESA_ID = M.EMPRESA_ID AND CEC.ACTIVO = 1 ")
					.append("INNER JOIN MARCA ON m.MARCA_ID = b.MARCA_ID ")
					.append("WHERE O.ACTIVO = 1 ")
					.append("AND O.FECPAGO BETWEEN TO_DATE(:dataInicial, 'DD/MM/YYYY HH24:MI') AND TO_DATE(:dataFinal, 'DD/MM/YYYY HH24:MI') ")
					.append("AND O.INDPAGO = 1 ");
				// The company matches either the company running the trip, when the ticket has
				// one, or the company of the ticket's brand.
				if (parametros.containsKey("empresaId"))
					sQuery.append("AND ((B.EMPRESACORRIDA_ID IS NOT NULL AND B.EMPRESACORRIDA_ID = :empresaId) OR(m.EMPRESA_ID = :empresaId)) ");
				if (parametros.containsKey("puntoventaId"))
					sQuery.append("AND O.PUNTOVENTAPAGO_ID = :puntoventaId ");
				con = getConnection();
				npst = new NamedParameterStatement(con, sQuery.toString());
				setParametros(npst, parametros);
				rSet = npst.executeQuery();
				List<OcdVO> result = new ArrayList<>();
				while (rSet.next()) {
					OcdVO ocd = new OcdVO();
					ocd.setOcdId(rSet.getLong("ocdId"));
					ocd.setNumoperacion(rSet.getString("numoperacion"));
					ocd.setFecinc(rSet.getDate("fecinc"));
					ocd.setFecpagar(rSet.getDate("fecpagar"));
					ocd.setFecpago(rSet.getDate("fecpago"));
					ocd.setIndpago(rSet.getBoolean("indpago"));
					ocd.setValorPagar(rSet.getBigDecimal("valorPagar"));
					ocd.setPenalizacion(rSet.getBigDecimal("penalizacion"));
					ocd.setStatus(rSet.getInt("status") >= 0 ? rSet.getInt("status") : null);
					ocd.setLogconferenciaId(rSet.getLong("logconferenciaId") > 0 ? rSet.getLong("logconferenciaId") : null);
					ocd.setLogin(rSet.getString("login"));
					ocd.setNombusuario(rSet.getString("nombusuario"));
					ocd.setNumFolioSistema(rSet.getString("numFolioSistema"));
					ocd.setExigeConferenciaAba(rSet.getBoolean("exigeConferenciaAba"));
					ocd.setConferencia(conferencia);
					result.add(ocd);
				}
				return result;
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
			finally {
				try {
					if (rSet != null && !rSet.isClosed())
						rSet.close();
					if (npst != null && !npst.isClosed())
						npst.close();
					if (con != null && !con.isClosed())
						con.close();
				}
				catch (SQLException e) {
					log.error(e.getMessage(), e);
				}
			}
	}

	/**
	 * Finds the active conference of a point and company whose movement date equals the given Date
	 * exactly. Returns null when none exists.
	 */
	@Override
	public Conferencia obtenerConferenciaDataMovimento(Date datamovimento, Integer puntoventaId, Integer empresaId) throws BusinessException {
			try {
				StringBuilder sQuery = new StringBuilder()
					.append("SELECT co ")
					.append("FROM Conferencia co ")
					.append("WHERE co.activo = 1 ")
					.append("AND co.datamovimento = :datamovimento ")
					.append("AND co.empresa.empresaId = :empresaId ")
					.append("AND co.puntoVenta.puntoventaId = :puntoventaId ");
				Query qr = getSession().createQuery(sQuery.toString());
				qr.setParameter("datamovimento", datamovimento);
				qr.setParameter("empresaId", empresaId);
				qr.setParameter("puntoventaId", puntoventaId);
				// With max results set to 1, uniqueResult does not fail when more than one
				// conference matches; one of them is returned.
				qr.setMaxResults(1);
				return (Conferencia) qr.uniqueResult();
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
	}

	/**
	 * Creates a current-account entry for each active log of the conference that still needs one,
	 * then saves the log with its new link. Logs whose linked entry is active are skipped, so
	 * repeated closings do not post twice.
	 */
	@Transactional
	private void gerarLancamentoContaCorrente(Conferencia conferencia) throws BusinessException {
			try {
				// Buscar informacoes
				Calendar calHoje = Calendar.getInstance();
				// The entry date is today when the log is marked same-day, and tomorrow otherwise,
				// including when the flag is null.
				Calendar calAmanha = Calendar.getInstance();
				calAmanha.add(Calendar.DAY_OF_MONTH, 1);
				List<LogConferencia> lsLogConferencia = carregarLogConferencia(conferencia.getConferenciaId());
				String sDataMovimento = DateUtil.getStringDate(conferencia.getDatamovimento(), "dd/MM/yyyy");
				String descOperacion = "CONFERENCIA MOVIMENTO DIA - " + sDataMovimento;
				// Gerar informacoes na conta corrente
				for (LogConferencia logConferencia : lsLogConferencia) {
					Calendar cal = calHoje;
					if (!Boolean.TRUE.equals(logConferencia.getIndmesmodia())) {
						cal = calAmanha;
					}
					// A log is posted only when all of these hold: its status is not CONFERIDO, it
					// has no active linked entry, it has a non-zero price, and its credit
					// indicator is not 2.
					if (!logConferencia.getStatus().equals(StatusLogConferencia.CONFERIDO) && (logConferencia.getContaCorrentePtoVta() == null || logConferencia.getContaCorrentePtoVta().getActivo() == null || !logConferencia.getContaCorrentePtoVta().getActivo()) && logConferencia.getPreco() != null && logConferencia.getPreco().doubleValue() != 0 && !logConferencia.isIndcredito().equals((short) 2)) {
						// A credit indicator of 1 posts a payment operation; any other allowed
						// value posts the LQ operation. The log price is passed twice as an amount
						// argument; the other amounts are zero. The entry is written for the
						// conference's point and company, on the automatic shift.
						ContaCorrentePtoVta contaCorrentePtoVta = contaCorrenteAgenciaDAO.gravarContaCorrente(conferencia.getPuntoVenta().getPuntoventaId(), descOperacion, DateUtil.normalizarToFecha(cal.getTime()), logConferencia.getUsuario().getUsuarioId(), logConferencia.isIndcredito().equals((short) 1) ? Constantes.TIPO_OPERACION_CC_PAGO : Constantes.TIPO_OPERACION_CC_LQ, conferencia.getEmpresa().getEmpresaId(), Constantes.TURNO_AUTOMATICO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, logConferencia.getPreco(), false, BigDecimal.ZERO, BigDecimal.ZERO, logConferencia.getPreco());
						logConferencia.setContaCorrentePtoVta(contaCorrentePtoVta);
						// Saving through suscribirLogConferencia also restamps the log with the
						// logged-in user and the current time.
						suscribirLogConferencia(logConferencia);
					}
				}
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
	}

	/**
	 * Returns the active log entities of a conference id; an unknown id gives an empty list.
	 */
	@Override
	public List<LogConferencia> carregarLogConferencia(Long conferenciaId) throws BusinessException {
			try {
				StringBuilder sQuery = new StringBuilder()
					.append("SELECT log ")
					.append("FROM LogConferencia log ")
					.append("WHERE log.activo = 1 ")
					.append("AND log.conferencia.conferenciaId = :conferenciaId ");
				Query qr = getSession().createQuery(sQuery.toString());
				qr.setParameter("conferenciaId", conferenciaId);
				return qr.list();
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
	}

	/**
	 * Reports whether every day of the competencia is conferred or marked without movement. Only
	 * registered conferences are read, not sales. A day with no conference record stays pending,
	 * is filled as without movement, and so does not block the result. An empty grid returns true.
	 */
	@Override
	public boolean isConferenciaCompetenciaEncerrada(String competencia, Empresa empresa, PuntoVenta puntoVenta, boolean isDesconsideraPtVendaFechados) throws BusinessException {
			try {
				List<ConferenciaComissaoVO> lsConferencias = new ArrayList<>();
				carregarConferenciasRegistradas(lsConferencias, competencia, empresa, puntoVenta, null, null, null, null);
				carregarDiasSemMovimento(lsConferencias, competencia, empresa, puntoVenta, null);
				for (ConferenciaComissaoVO conferenciaComissao : lsConferencias) {
					for (DiaConferenciaComissaoVO diaConferenciaComissao : conferenciaComissao.getDias()) {
						// The first day that is neither without movement nor conferred ends the
						// check with false.
						if (diaConferenciaComissao.getIndsemmovimento() || diaConferenciaComissao.getIndconferido()) {
							continue;
						} else {
							return false;
						}
					}
				}
				return true;
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
	}

	/**
	 * Sums the cash totals of the active current-account entries of a point and company whose
	 * operation timestamp equals the given date exactly. SQL SUM yields null when no entry
	 * matches.
	 */
	@Override
	public BigDecimal carregarValorDepositoContaCorrente(Integer empresaId, Integer puntoventaId, Date datamovimento) {
		StringBuilder sQuery = new StringBuilder()
			.append("SELECT SUM(importeTotalEfectivo) ")
			.append("FROM ContaCorrentePtoVta cc ")
			.append("WHERE cc.activo = 1 ")
			.append("AND cc.empresa.empresaId = :empresaId ")
			.append("AND cc.puntoVenta.puntoventaId = :puntoventaId ")
			.append("AND cc.fecHorOperacion = :datamovimento ");
		Query qr = getSession().createQuery(sQuery.toString());
		qr.setParameter("empresaId", empresaId);
		qr.setParameter("puntoventaId", puntoventaId);
		qr.setParameter("datamovimento", datamovimento);
		qr.setMaxResults(1);
		return (BigDecimal) qr.uniqueResult();
	}

	/**
	 * Returns the stored day entry of one point and company for one movement date, or null. The
	 * query window is that single day, because a set datamovimento takes precedence over the
	 * competencia in carregarParametros.
	 */
	@Override
	public DiaConferenciaComissaoVO carregarConferenciaRegistrada(Date datamovimento, Empresa empresa, PuntoVenta puntoVenta) throws BusinessException {
			try {
				String competencia = DateUtil.getStringDate(datamovimento, "MM/yyyy");
				// The competencia is derived from the date itself, so the day's rebuilt date stays
				// in the same month.
				Map<String, Object> parametros = carregarParametros(null, null, competencia, empresa, puntoVenta, datamovimento, false);
				StringBuilder sQuery = new StringBuilder("SELECT co FROM Conferencia co ");
				sQuery.append("JOIN co.empresa em ")
						.append("JOIN co.puntoVenta pv ")
						.append("WHERE co.activo = 1 ")
						.append("AND co.datamovimento BETWEEN TO_DATE(:dataInicial,'DD/MM/YYYY HH24:MI') AND TO_DATE(:dataFinal,'DD/MM/YYYY HH24:MI') ");
				if (parametros.containsKey("empresaId"))
					sQuery.append("AND em.empresaId = :empresaId ");
				if (parametros.containsKey("puntoventaId"))
					sQuery.append("AND pv.puntoventaId = :puntoventaId ");
				Query qr = getSession().createQuery(sQuery.toString());
				setParametros(qr, parametros);
				List<ConferenciaComissaoVO> lsConferenciaComissao = new ArrayList<>();
				// Passing the competencia gives the new entries a pending-day set, so the matching
				// conference day can be claimed and returned.
				processarQueryConferencia(qr.list(), lsConferenciaComissao, competencia, datamovimento, null, null);
				if (!lsConferenciaComissao.isEmpty()) {
					// Only the first grid entry is inspected. Its days are rebuilt from the day
					// number and the competencia. Date.equals compares exact instants, so
					// datamovimento must carry the same time part as that rebuilt date.
					for (DiaConferenciaComissaoVO diaConferenciaComissao : lsConferenciaComissao.iterator().next().getDiasOrdenado()) {
						if (diaConferenciaComissao.getData().equals(datamovimento))
							return diaConferenciaComissao;
					}
				}
				return null;
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new BusinessException(e.getMessage(), e);
			}
	}
	
	/**
	 * Picks the production data source when the custom property is enabled, otherwise the read
	 * data source. The caller owns the returned connection and must close it.
	 */
	public Connection getConnection() throws SQLException{
		if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_DATASOURCE_COMISSAO_BANCO_PRODUCAO.getDescricao())) {
			return dataSource.getConnection();
		}
		return dataSourceRead.getConnection();
	}

	/**
	 * True when an active conference log exists for the ticket's original transaction. Tickets
	 * without an original transaction id return false without querying.
	 */
	@Override
	public boolean isConferidoVenta(BoletoComissao boletoComissao) {
		if(boletoComissao.getTransacaoOriginalId() == null) {
			return false;
		}
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT * FROM  log_conferencia lc ");
		sql.append(" WHERE lc.ACTIVO = 1 ");
		sql.append(" AND lc.TRANSACAOORIGINAL_ID =:transacaoId ");
		Query qr = getSession().createSQLQuery(sql.toString());
		qr.setParameter("transacaoId", boletoComissao.getTransacaoOriginalId());
		return !qr.list().isEmpty();
	}

	/**
	 * Soft-deletes every active log of an original transaction through borrarLogConferencia, which
	 * also deactivates their linked account entries.
	 */
	@Override
	@Transactional
	public void borrarLogConferenciaTransacaoId(Long transacaoId) throws BusinessException {
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT log ")
				.append("FROM LogConferencia log ")
				.append("WHERE log.activo = 1 ")
				.append("AND log.transacaoOriginalId =:transacaoId ");
			Query qr = getSession().createQuery(sql.toString());
			qr.setParameter("transacaoId", transacaoId);
			List<LogConferencia> logConferencias = qr.list();
			for(LogConferencia logConferencia : logConferencias) {
				borrarLogConferencia(logConferencia);
			}
		}
		catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * Range variant of the closed-competencia check; dataInicial and dataFinal must not be null.
	 * The month of dataInicial is passed as competencia with no movement date, so
	 * carregarParametros queries that whole month and the explicit range is not used in the query.
	 * The loop then ignores days outside the range.
	 */
	@Override
	public boolean isConferenciaCompetenciaEncerrada(Date dataInicial, Date dataFinal, Empresa empresa, PuntoVenta puntoVenta,
			boolean isDesconsideraPtVendaFechados) throws BusinessException {
		try {
			List<ConferenciaComissaoVO> lsConferencias = new ArrayList<>();
			String competencia = DateUtil.getStringDate(dataInicial,"MM/yyyy");
			carregarConferenciasRegistradas(lsConferencias, competencia, empresa, puntoVenta, null, dataInicial, dataFinal, null);
			carregarDiasSemMovimento(lsConferencias, competencia, empresa, puntoVenta, null);
			for (ConferenciaComissaoVO conferenciaComissao : lsConferencias) {
				for (DiaConferenciaComissaoVO diaConferenciaComissao : conferenciaComissao.getDias()) {
					// A day before dataInicial or after dataFinal, compared by date only, is
					// skipped. A day inside the range fails the check unless it is without
					// movement or conferred.
					if (DateUtil.compareOnlyDate(diaConferenciaComissao.getData(), dataInicial) < 0
							|| DateUtil.compareOnlyDate(diaConferenciaComissao.getData(), dataFinal) > 0
							|| diaConferenciaComissao.getIndsemmovimento()
							|| diaConferenciaComissao.getIndconferido()) {
						continue;
					} else {
						return false;
					}
				}
			}
			return true;
		}catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * True when the company is active and has the INDCONFMOVFPTROCAVLRDEPOSITO flag set. A null
	 * company or id returns false without querying.
	 */
	@Override
	public boolean isConfMovFPTrocaVlrDeposito(Empresa empresa) {
		if (empresa != null && empresa.getEmpresaId() != null) {
			StringBuilder sql = new StringBuilder();
			sql.append(" SELECT EMPRESA_ID ")
					.append(" FROM EMPRESA ")
					.append(" WHERE ACTIVO = 1 ")
					.append(" AND INDCONFMOVFPTROCAVLRDEPOSITO = 1 ")
					.append(" AND EMPRESA_ID = :empresaId ");

			Query qr = getSession().createSQLQuery(sql.toString());
			qr.setParameter("empresaId", empresa.getEmpresaId());
			return !qr.list().isEmpty();
		}
		return false;
	}

	/**
	 * Sums the amounts of the active current-account entries of operation type 5 for a point and
	 * company, with cut dates inside the range. SQL SUM yields null when nothing matches.
	 */
	@Override
	public BigDecimal getComissaoPuntoVenta(Integer puntoventaId, Integer empresaId, Date dataInicial, Date dataFinal) throws BusinessException {
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT SUM(importe) ")
				.append(" FROM conta_corrente_ptovta ")
				.append(" WHERE ACTIVO = 1 ")
				.append(" AND EMPRESA_ID = :empresaId ")
				.append(" AND PUNTOVENTA_ID = :puntoventaId ")
				.append(" AND TIPOOPERACIONCC_ID = 5 ")
				.append(" AND feccorte BETWEEN to_date(:dataInicial, 'DD/MM/YYYY') AND to_date(:dataFinal, 'DD/MM/YYYY') ");


		Query qr = getSession().createSQLQuery(sql.toString());
		qr.setParameter("empresaId", empresaId);
		qr.setParameter("puntoventaId", puntoventaId);
		// Both bounds are reduced to their day and formatted as dd/MM/yyyy, matching the date-only
		// TO_DATE mask of the BETWEEN.
		qr.setParameter("dataInicial", DateUtil.getStringDate(DateUtil.inicioFecha(dataInicial),"dd/MM/yyyy"));
		qr.setParameter("dataFinal", DateUtil.getStringDate(DateUtil.inicioFecha(dataFinal),"dd/MM/yyyy"));
		return (BigDecimal) qr.uniqueResult();
	}

}
