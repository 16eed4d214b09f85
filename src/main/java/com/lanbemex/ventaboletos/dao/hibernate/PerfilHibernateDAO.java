/*
 * Reads Perfil rows for three lookups: a list of active profiles, a search by name, and a
 * hierarchy-aware list that hides profiles ranked above the requesting user's level. The hierarchy
 * query is HQL and the others use Criteria, all on the inherited session, and every result is
 * limited to active profiles.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PerfilDAO;
import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.vo.segurida.PerfilJerarquia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("perfilDAO")
public class PerfilHibernateDAO extends GenericHibernateDAO<Perfil, Integer>
		implements PerfilDAO {

	@Autowired
	public PerfilHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	public List<Perfil> buscaPerfilJerarquia(Perfil perfilUsuario) {

		// A profile with no hierarchy indicator is treated as NORMAL, so a null never reaches
		// PerfilJerarquia.buscar.
		PerfilJerarquia usuarioJerarquia = (perfilUsuario.getIndJerarquia() == null) ?
				PerfilJerarquia.NORMAL : PerfilJerarquia.buscar(perfilUsuario.getIndJerarquia());

		StringBuilder sb = new StringBuilder();
		sb.append(" from Perfil p ");
		sb.append(" where p.activo = 1 ");

		// ADMIN gets no extra filter and sees every active profile. NORMAL sees only profiles with
		// no indicator or one at most NORMAL's value. Any other level also sees profiles whose
		// indicator is at or above its own value.
		if (!usuarioJerarquia.equals(PerfilJerarquia.ADMIN)) {
			if (!usuarioJerarquia.equals(PerfilJerarquia.NORMAL)) {
				sb.append(" and (p.indJerarquia >= "
						+ usuarioJerarquia.getValor() + " or p.indJerarquia <="
						+ PerfilJerarquia.NORMAL.getValor()
						+ " or p.indJerarquia is null ) ");

			} else {
				sb.append(" and (p.indJerarquia is null or p.indJerarquia <="
						+ PerfilJerarquia.NORMAL.getValor() + " ) ");

			}
		}

		sb.append(" order by p.descperfil ");

		Query query = this.getSession().createQuery(sb.toString());
		
		return query.list();		
		
	}

	public List<Perfil> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The profile named RJ is always left out of this list.
		c.add(Restrictions.not(Restrictions.eq("descperfil", "RJ")));
		c.addOrder(Order.asc("descperfil"));
		return c.list();
	}

	public List<Perfil> buscar(String dscPerfil) {
		// trim() drops surrounding spaces, so " X " finds X, and a null name throws
		// NullPointerException.
		return findByCriteria(
				Restrictions.eq("descperfil", dscPerfil.trim()),
				Restrictions.eq("activo", Boolean.TRUE)
				);

	}
}
