/*
 * Reads and deletes ComissaoReceita rows for a selling point and company over a day range. The
 * read uses HQL with day-only bounds and returns the rows ordered for display. The delete is
 * native SQL that removes active rows up to the end of the final day.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ComissaoReceitaDAO;
import com.lanbemex.ventaboletos.entidad.ComissaoReceita;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("comissaoReceitaHibernateDAO")
public class ComissaoReceitaHibernateDAO extends GenericHibernateDAO<ComissaoReceita, Integer> implements ComissaoReceitaDAO{
	@Autowired
	public ComissaoReceitaHibernateDAO(@Qualifier("sessionFactory")SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<ComissaoReceita> recuperarComissaoReceita(Integer empresaId, Integer puntoVentaId, Date dataInicial, Date dataFinal) {
		StringBuilder hql = new StringBuilder();
		hql.append("select c from ComissaoReceita c ");
		hql.append("where c.activo = 1 ");
		hql.append("  AND c.puntoVenta.puntoventaId = :puntoventaId ");
		hql.append("  AND c.empresa.empresaId = :empresaId ");
		hql.append("  AND c.datamovimento between TO_DATE(:dataInicial,'DD/MM/YYYY') and TO_DATE(:dataFinal,'DD/MM/YYYY') ");
		// Rows are sorted by company name, then selling point name, then movement date.
		hql.append("order by c.empresa.nombempresa, c.puntoVenta.nombpuntoventa, c.datamovimento");	

		Query query = this.getSession().createQuery(hql.toString());
		query.setString("dataInicial", DateUtil.getStringDate(dataInicial, "dd/MM/yyyy"));
		query.setString("dataFinal", DateUtil.getStringDate(dataFinal, "dd/MM/yyyy"));
		query.setInteger("puntoventaId", puntoVentaId);
		query.setInteger("empresaId", empresaId);

		return query.list();
	}

	@Override
	public void limparComissaoReceita(Integer empresaId, Integer puntoVentaId, Date dataInicial, Date dataFinal) {
		StringBuilder hql = new StringBuilder();
		hql.append("delete comissao_receita ");
		hql.append("where activo = 1 ");
		hql.append("  AND puntoventa_id = :puntoventaId ");
		hql.append("  AND empresa_id = :empresaId ");
		// In Oracle date arithmetic, adding 1 moves the exclusive upper bound to midnight of the
		// day after the final day.
		hql.append("  AND datamovimento >= TO_DATE(:dataInicial,'DD/MM/YYYY hh24:mi') and datamovimento < TO_DATE(:dataFinal,'DD/MM/YYYY hh24:mi') + 1 ");	

		Query query = this.getSession().createSQLQuery(hql.toString());
		// Both bounds are taken at 00:00 of their day; the delete reaches every row up to the
		// end of the final day.
		query.setString("dataInicial", DateUtil.getStringDate(DateUtil.inicioFecha(dataInicial), "dd/MM/yyyy HH:mm"));
		query.setString("dataFinal", DateUtil.getStringDate(DateUtil.inicioFecha(dataFinal), "dd/MM/yyyy HH:mm"));
		query.setInteger("puntoventaId", puntoVentaId);
		query.setInteger("empresaId", empresaId);

		query.executeUpdate();
	}
}
