package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PerfilFuncionDAO;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("perfilFuncionDAO")
public class PerfilFuncionHibernateDAO extends GenericHibernateDAO<PerfilFuncion, Integer> implements PerfilFuncionDAO {
	
	@Autowired
	public PerfilFuncionHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory){
		this.setSessionFactory(factory);
	}
	
	/**
	 * Returns active profile-function links only, in no guaranteed order.
	 */
	@SuppressWarnings("unchecked")
	public List<PerfilFuncion> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add( Restrictions.eq( "activo", Boolean.TRUE ) );
		
		return c.list();
	}
	
	/**
	 * Returns true when an active link exists for the user and route that is not read-only;
	 * no link, or only read-only ones, gives false.
	 */
	@Override
	public boolean usuarioPossuiPermissaoFuncionalidade(Integer usuarioId,
			String descRuta) {
		
		StringBuilder instrucao = new StringBuilder();
		
		// Native SQL, so table and column names here are database names, not entity properties.
		instrucao.append("select pf.* from perfil_funcion pf ");		
		instrucao.append("inner join funcion_sistema fs on pf.funcionsistema_id = fs.funcionsistema_id ");
		instrucao.append("inner join usuario_perfil up on pf.perfil_id = up.perfil_id ");
		instrucao.append("where pf.activo = 1 ");		
		instrucao.append("and up.usuario_id = :usuarioId ");		
		instrucao.append("and fs.descruta = :descruta ");		
		
		// The user may hold several profiles that each link to this route, so the joins may
		// yield several rows.
		Query query = this.getSession().createSQLQuery(instrucao.toString()).addEntity(PerfilFuncion.class);
		query.setInteger("usuarioId", usuarioId);
		query.setString("descruta", descRuta);
		
		@SuppressWarnings("unchecked")
		List<PerfilFuncion> perfilFuncionList = query.list();
		
		// A null indLectura would throw on unboxing, so active links are expected to have it set.
		for (PerfilFuncion perfilFuncion : perfilFuncionList) {
			if (!perfilFuncion.getIndLectura()) {
				return true;
			}
		}
		return false;
	}
}
