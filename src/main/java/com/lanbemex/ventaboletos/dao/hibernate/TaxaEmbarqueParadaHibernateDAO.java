/*
 * Reads boarding fees per stop in two ways. buscarPorLocalidade queries the TaxaEmbarqueParada
 * entity with Criteria, while buscarEstoqueTaxaEmbarque builds native SQL over the stock table and
 * copies each row into a TaxaEmbarqueW2i. In the native query, every optional filter appends a
 * clause and later binds a matching parameter, so the two sets of if-blocks must stay in step.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TaxaEmbarqueParadaDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueParada;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.TaxaEmbarqueW2i;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Boarding fees per stop, and the W2i boarding-fee stock. The stock lives in table TAXPOLC (one row
 * per stock of a company, category, origin stop, granting body and km, with its quantity), which the
 * W2i integration fills; each sold fee is recorded in TAXPOLV.
 */
@Repository("taxaEmbarqueParadaDAO")
public class TaxaEmbarqueParadaHibernateDAO extends GenericHibernateDAO<TaxaEmbarqueParada, Integer>
		implements TaxaEmbarqueParadaDAO {

	@Autowired
	public TaxaEmbarqueParadaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * The active fees of the stop, ordered by granting body, company and km limit.
	 */
	@Override
	public List<TaxaEmbarqueParada> buscarPorLocalidade(Parada parada) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("paradaId", parada));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("orgaoconcedenteId"));
		// The three sort keys nest: rows group by granting body, then by company within a body,
		// then by rising km limit.
		c.addOrder(Order.asc("empresa"));
		c.addOrder(Order.asc("kmate"));
		return c.list();
	}

	/**
	 * The W2i stock of the origin stop; company, km (the text typed, digits only), granting body
	 * and category narrow it when given.
	 */
	@Override
	public List<TaxaEmbarqueW2i> buscarEstoqueTaxaEmbarque(Parada parada, Empresa empresa, String serie,
			OrgaoConcedente orgao, Categoria categoria) throws SQLException {
		StringBuilder sql = new StringBuilder();
		// This column order fixes the indexes read from each row below: 0 id, 1 company name, 2
		// category, 3 stop code, 4 granting body, 5 km, 6 quantity.
		sql.append(" SELECT tc.TAXPOLC_ID, e.NOMBEMPRESA, c.DESCCATEGORIA, p.CVEPARADA, oc.DESCORGAO, tc.KM, tc.QUANTIDADE ");
		sql.append(" FROM TAXPOLC tc ");
		// The inner join drops stock rows whose stop is missing. The other joins are LEFT, so a
		// row with no company, category or body still appears, with a null name.
		sql.append(" INNER JOIN PARADA p ON p.PARADA_ID = tc.PARADA_ID ");
		sql.append(" LEFT JOIN EMPRESA e ON e.EMPRESA_ID = tc.EMPRESA_ID ");
		sql.append(" LEFT JOIN CATEGORIA c ON c.CATEGORIA_ID = tc.CATEGORIA_ID ");
		sql.append(" LEFT JOIN ORGAO_CONCEDENTE oc ON oc.ORGAOCONCEDENTE_ID = tc.ORGAOCONCEDENTE_ID ");
		sql.append(" WHERE tc.ACTIVO = 1 AND tc.PARADA_ID = :paradaId ");
		if (empresa != null) {
			sql.append(" AND tc.EMPRESA_ID = :empresaId ");
		}
		// isNumeric alone accepts an empty string, hence the isNotBlank check too. " 120 " gives
		// 120, while "12a", blank or null give no km filter. A digit string beyond int range, such
		// as 99999999999, makes Integer.valueOf throw NumberFormatException.
		Integer km = StringUtils.isNumeric(StringUtils.trimToEmpty(serie)) && StringUtils.isNotBlank(serie) ? Integer.valueOf(serie.trim()) : null;
		if (km != null) {
			sql.append(" AND tc.KM = :km ");
		}
		if (orgao != null) {
			sql.append(" AND tc.ORGAOCONCEDENTE_ID = :orgaoId ");
		}
		if (categoria != null) {
			sql.append(" AND tc.CATEGORIA_ID = :categoriaId ");
		}
		sql.append(" ORDER BY e.NOMBEMPRESA, c.DESCCATEGORIA, tc.KM ");

		// Each bind below mirrors an appended clause, because Hibernate fails on a named parameter
		// the SQL lacks or on one left unbound.
		Query query = getSession().createSQLQuery(sql.toString());
		// parada is required: unlike the other filters it is dereferenced with no null check.
		query.setInteger("paradaId", parada.getParadaId());
		if (empresa != null) {
			query.setInteger("empresaId", empresa.getEmpresaId());
		}
		if (km != null) {
			query.setInteger("km", km);
		}
		if (orgao != null) {
			query.setInteger("orgaoId", orgao.getOrgaoConcedenteId());
		}
		if (categoria != null) {
			query.setInteger("categoriaId", categoria.getCategoriaId());
		}

		List<TaxaEmbarqueW2i> estoque = new ArrayList<TaxaEmbarqueW2i>();
		for (Object o : query.list()) {
			// A native query with several selected columns returns each row as an Object[].
			Object[] linha = (Object[]) o;
			TaxaEmbarqueW2i item = new TaxaEmbarqueW2i();
			item.setTaxpolc_id(numero(linha[0]));
			item.setNomeEmpresa((String) linha[1]);
			item.setCategoria((String) linha[2]);
			item.setCveParada((String) linha[3]);
			item.setOrgaoConcedente((String) linha[4]);
			item.setKm(numero(linha[5]));
			item.setQuantidadeEstoque(numero(linha[6]));
			estoque.add(item);
		}
		return estoque;
	}

	/**
	 * Turns a numeric column into a long, with SQL NULL becoming 0, so a null quantity and a zero
	 * quantity look alike to callers. A value that is not a Number throws ClassCastException.
	 */
	private static long numero(Object valor) {
		return valor == null ? 0L : ((Number) valor).longValue();
	}
}
