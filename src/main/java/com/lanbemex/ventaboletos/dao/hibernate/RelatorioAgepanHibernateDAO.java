/*
 * Runs one native SQL report query for free and half-fare tickets and maps each row onto
 * RelatorioGratuidadeAgepanVO. listar reads the filters, appends an SQL condition only for each
 * filter that is present, then binds parameters under the same tests. A condition and its binding
 * must therefore stay paired: a condition without its binding leaves a placeholder unbound, and a
 * binding without its condition names a parameter the query lacks. Either way the query fails.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RelatorioAgepanDAO;
import com.lanbemex.ventaboletos.entidad.Boleto;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.vo.OrgaoConcedente.RelatorioGratuidadeAgepanVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.transform.Transformers;
import org.hibernate.type.BigDecimalType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.StringType;
import org.hibernate.type.TimestampType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Sold free and half-fare tickets of the AGEPAN granting body, one row per ticket with the BP-e
 * fields the AGEPAN file lists. Filters come from the report screen's map: the sale dates as
 * dd/MM/yyyy text (either may be missing), the category ids ("3,7"), the line ids or "Todas", the
 * company id and the granting body id.
 */
@Repository("relatorioAgepanDAO")
public class RelatorioAgepanHibernateDAO extends GenericHibernateDAO<Boleto, Long> implements RelatorioAgepanDAO {

	@Autowired
	public RelatorioAgepanHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RelatorioGratuidadeAgepanVO> listar(Map<String, Object> parametros) throws BusinessException {
		// Values are cast straight from the map, so a value of another type throws
		// ClassCastException before any SQL runs. The map keys are used exactly as spelled.
		String fecInicioVenda = (String) parametros.get("fecInicioVenda");
		String fecFinalVenda = (String) parametros.get("fecFinalVenda");
		String tipGratuIds = (String) parametros.get("tipGratuIds");
		String linhaIds = (String) parametros.get("linhaIds");
		Integer empresaId = (Integer) parametros.get("empresa");
		Integer orgaoConcedenteId = (Integer) parametros.get("orgaoConcendenteAgepanId");
		// Null, blank or "Todas" all mean no line filter. "12,15" instead adds a condition on
		// route ids 12 and 15.
		boolean todasLinhas = StringUtils.isBlank(linhaIds) || "Todas".equals(linhaIds);

		StringBuilder sql = new StringBuilder();
		// Each alias must equal both an addScalar name and a property of the VO, because
		// aliasToBean fills the bean by alias.
		sql.append("SELECT b.num_bpe AS numBpe, b.fechorventa AS fechorventa, b.origen_id AS origenId, ");
		sql.append(" b.puntoventa_id AS puntoventaId, ori.descparada AS origem, des.descparada AS destino, ");
		sql.append(" b.nombpasajero AS nombpasajero, b.desctipodoc AS desctipodoc, b.descnumdoc AS descnumdoc, ");
		sql.append(" b.desctipodoc2 AS desctipodoc2, b.descnumdoc2 AS descnumdoc2, ");
		// tpViagem of the BP-e: 01 for an extraordinary run (service type 2), else 00.
		sql.append(" CASE WHEN c.tiposervicio_id = 2 THEN '01' ELSE '00' END AS corridaextra, ");
		// TO_CHAR makes the service type text, matching its StringType scalar; it is null when the
		// ticket has no service class row.
		sql.append(" TO_CHAR(cs.tiposervicobpe) AS tiposervicobpe, b.fechorviaje AS fechorviaje, r.prefixo AS prefixo, ");
		sql.append(" b.numasiento AS numasiento, b.preciopagado AS totalbilhete, b.preciobase AS totalbase, ");
		sql.append(" ca.descontobpe AS descontobpe, bpe.chbpe AS chbpe ");
		sql.append("FROM boleto b ");
		sql.append(" JOIN categoria ca ON ca.categoria_id = b.categoria_id ");
		sql.append(" JOIN parada ori ON ori.parada_id = b.origen_id ");
		sql.append(" JOIN parada des ON des.parada_id = b.destino_id ");
		sql.append(" JOIN ruta r ON r.ruta_id = b.ruta_id ");
		sql.append(" JOIN marca m ON m.marca_id = b.marca_id ");
		// These LEFT JOINs keep tickets that lack a service class, a run or an active BP-e, and
		// leave those columns null. The run is matched on both its id and its date.
		sql.append(" LEFT JOIN clase_servicio cs ON cs.claseservicio_id = b.claseservicio_id ");
		sql.append(" LEFT JOIN corrida c ON c.corrida_id = b.corrida_id AND c.feccorrida = b.feccorrida ");
		sql.append(" LEFT JOIN bpe bpe ON bpe.boleto_id = b.boleto_id AND bpe.activo = 1 ");
		// Only active tickets with status 'V' and no cancellation reason are included.
		sql.append("WHERE b.activo = 1 AND b.indstatusboleto = 'V' AND b.motivocancelacion_id IS NULL ");
		// Unlike the other filters, the category condition is always present, so categorias is
		// always bound.
		sql.append(" AND b.categoria_id IN (:categorias) ");
		if (orgaoConcedenteId != null) {
			sql.append(" AND r.orgaoconcedente_id = :orgaoConcedenteId ");
		}
		if (fecInicioVenda != null) {
			// The format includes a time because the bound text carries the time suffix added
			// below; changing one requires changing the other.
			sql.append(" AND b.fechorventa >= TO_DATE(:fecInicioVenda, 'dd/mm/yyyy hh24:mi:ss') ");
		}
		if (fecFinalVenda != null) {
			sql.append(" AND b.fechorventa <= TO_DATE(:fecFinalVenda, 'dd/mm/yyyy hh24:mi:ss') ");
		}
		if (empresaId != null) {
			sql.append(" AND m.empresa_id = :empresaId ");
		}
		if (!todasLinhas) {
			sql.append(" AND b.ruta_id IN (:linhas) ");
		}
		// Ticket id breaks ties between tickets sold at the same moment, so the row order is
		// stable.
		sql.append("ORDER BY b.fechorventa, b.boleto_id");

		try {
			// addScalar fixes the Java type of each alias, for example Timestamp for the two dates
			// and BigDecimal for the two amounts; aliasToBean then calls the matching setters.
			Query query = getSession().createSQLQuery(sql.toString())
					.addScalar("numBpe", StringType.INSTANCE)
					.addScalar("fechorventa", TimestampType.INSTANCE)
					.addScalar("origenId", IntegerType.INSTANCE)
					.addScalar("puntoventaId", IntegerType.INSTANCE)
					.addScalar("origem", StringType.INSTANCE)
					.addScalar("destino", StringType.INSTANCE)
					.addScalar("nombpasajero", StringType.INSTANCE)
					.addScalar("desctipodoc", StringType.INSTANCE)
					.addScalar("descnumdoc", StringType.INSTANCE)
					.addScalar("desctipodoc2", StringType.INSTANCE)
					.addScalar("descnumdoc2", StringType.INSTANCE)
					.addScalar("corridaextra", StringType.INSTANCE)
					.addScalar("tiposervicobpe", StringType.INSTANCE)
					.addScalar("fechorviaje", TimestampType.INSTANCE)
					.addScalar("prefixo", StringType.INSTANCE)
					.addScalar("numasiento", StringType.INSTANCE)
					.addScalar("totalbilhete", BigDecimalType.INSTANCE)
					.addScalar("totalbase", BigDecimalType.INSTANCE)
					.addScalar("descontobpe", StringType.INSTANCE)
					.addScalar("chbpe", StringType.INSTANCE)
					.setResultTransformer(Transformers.aliasToBean(RelatorioGratuidadeAgepanVO.class));

			// The category text is split into integers; a non-numeric category throws
			// NumberFormatException, which is not a HibernateException and so passes through
			// unwrapped.
			query.setParameterList("categorias", listaIds(tipGratuIds));
			if (orgaoConcedenteId != null) {
				query.setInteger("orgaoConcedenteId", orgaoConcedenteId);
			}
			// The screen sends whole days: the start counts from 00:00:00, the end up to 23:59:59.
			if (fecInicioVenda != null) {
				query.setString("fecInicioVenda", fecInicioVenda + " 00:00:00");
			}
			if (fecFinalVenda != null) {
				query.setString("fecFinalVenda", fecFinalVenda + " 23:59:59");
			}
			if (empresaId != null) {
				query.setInteger("empresaId", empresaId);
			}
			if (!todasLinhas) {
				// The line list goes through the same parsing as the categories.
				query.setParameterList("linhas", listaIds(linhaIds));
			}
			return query.list();
		} catch (HibernateException e) {
			// Only Hibernate failures are turned into BusinessException, keeping their message and
			// cause.
			throw new BusinessException(e.getMessage(), e);
		}
	}

	/**
	 * "3, 7," gives [3, 7]; a non-numeric id throws NumberFormatException.
	 */
	private static List<Integer> listaIds(String ids) {
		// A null string gives an empty list; ",," or space-only pieces are skipped, and a number
		// outside the int range also throws NumberFormatException.
		List<Integer> lista = new ArrayList<Integer>();
		if (ids != null) {
			for (String id : ids.split(",")) {
				if (StringUtils.isNotBlank(id)) {
					lista.add(Integer.valueOf(id.trim()));
				}
			}
		}
		return lista;
	}
}
