/*
 * Hibernate repository for sales channel restriction settings. Beyond the inherited operations, it
 * deactivates a batch of them by id in one bulk HQL update. That update records the user and time
 * of the change.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConfRestricaoCanalVentaDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoCanalVenta;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("confRestricaoCanalVentaDAO")
public class ConfRestricaoCanalVentaHibernateDAO extends GenericHibernateDAO<ConfRestricaoCanalVenta, Long>
		implements ConfRestricaoCanalVentaDAO {

	@Autowired
	public ConfRestricaoCanalVentaHibernateDAO(@Qualifier(value = "sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public Boolean inativarListConfRestricaoCanalVenta(List<Integer> idsConfRestricaoCanalVenta,
			Integer usuarioId) {
		// An empty id list returns false without running any update.
		if (idsConfRestricaoCanalVenta.isEmpty()) {
			return false;
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append(" UPDATE ConfRestricaoCanalVenta SET activo=0, ");
			sb.append(" usuarioId=:usuarioId, ");
			sb.append(" fecmodif=:data");
			sb.append(" where confRestricaoCanalVentaId in (");
			// The list's toString has its surrounding brackets cut off to make the IN list, so [4,
			// 7, 9] becomes "4, 7, 9" inside the parentheses.
			sb.append(idsConfRestricaoCanalVenta.toString().substring(1,idsConfRestricaoCanalVenta.toString().length() - 1)).append(" ) ");
			// A bulk HQL update changes the rows in the database directly, so entities already
			// loaded in this session keep their old activo value until they are reloaded.
			Query queryConfRestricaoCanalVenta = this.getSession().createQuery(sb.toString());
			queryConfRestricaoCanalVenta.setInteger("usuarioId", usuarioId);
			queryConfRestricaoCanalVenta.setDate("data", new Date());
			// Reports true when at least one row was updated. Ids that match no row just lower the
			// count.
			return queryConfRestricaoCanalVenta.executeUpdate() > 0;
		}
	}
	
}
