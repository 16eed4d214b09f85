/*
 * Looks up active AliasClasse rows that pair a service class with an alias class, optionally per
 * granting body, company and route. Every query adds filters to the Criteria from the inherited
 * makeCriteria. The methods differ in how they treat null arguments, so callers must pick the
 * overload that matches the semantics they want.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AliasClasseDAO;
import com.lanbemex.ventaboletos.entidad.AliasClasse;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("aliasClasseDAO")
public class AliasClasseHibernateDAO extends GenericHibernateDAO<AliasClasse, Integer> implements AliasClasseDAO
{
	@Autowired
	public AliasClasseHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory)
	{
		setSessionFactory(sessionFactory);
	}
	
	/**
	 * A null argument drops its filter. If all are null, every active row matches. uniqueResult
	 * gives null when nothing matches, and Hibernate throws when more than one row does.
	 */
	@Override
	public AliasClasse existe(Integer classe, Integer alias, Integer orgaoConcedente, Integer aliasClasseId) 
	{
		Criteria c =  makeCriteria();
		c.add( Restrictions.eq( "activo" , Boolean.TRUE) );
		
		if(classe !=  null){
			c.add( Restrictions.eq( "classe.claseservicioId" , classe) );
		}
		
		if(alias !=  null){
			c.add( Restrictions.eq( "alias.claseservicioId" , alias) );
		}
		
		if(orgaoConcedente !=  null){
			c.add( Restrictions.eq( "orgaoConcedente.orgaoConcedenteId" , orgaoConcedente) );
		}
		
		if(aliasClasseId !=  null){
			c.add( Restrictions.eq( "aliasClasseId" , aliasClasseId) );
		}
		
		return (AliasClasse) c.uniqueResult();
	}
	
	/**
	 * Same filters as existe, but the result is a list, so several matches are allowed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<AliasClasse> buscar(Integer classe, Integer alias, Integer orgaoConcedente) {
		Criteria c =  makeCriteria();
		c.add( Restrictions.eq( "activo" , Boolean.TRUE) );
		
		if(classe !=  null){
			c.add( Restrictions.eq( "classe.claseservicioId" , classe) );
		}
		
		if(alias !=  null){
			c.add( Restrictions.eq( "alias.claseservicioId" , alias) );
		}
		
		if(orgaoConcedente !=  null){
			c.add( Restrictions.eq( "orgaoConcedente.orgaoConcedenteId" , orgaoConcedente) );
		}
		
		return c.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<AliasClasse> buscar(Integer classe, Integer alias, Integer orgaoConcedente, Integer empresaId, Integer rutaId) {
		Criteria c =  makeCriteria();
		c.add( Restrictions.eq( "activo" , true) );
		
		if(classe != null){
			c.add( Restrictions.eq( "classe.claseservicioId" , classe) );
		}
		
		if(alias != null){
			c.add( Restrictions.eq( "alias.claseservicioId" , alias) );
		}
		
		if(orgaoConcedente != null){
			c.add( Restrictions.eq( "orgaoConcedente.orgaoConcedenteId" , orgaoConcedente) );
		}
		
		// Unlike the filters above, a null empresaId or rutaId is not ignored: it matches rows
		// where that link is empty. For example, empresaId 5 with rutaId null finds rows for
		// company 5 that have no route set.
		c.add((empresaId == null ? Restrictions.isNull("empresa.empresaId") : Restrictions.eq("empresa.empresaId", empresaId)));
		c.add((rutaId == null ? Restrictions.isNull("ruta.rutaId") : Restrictions.eq("ruta.rutaId", rutaId)));
		
		return c.list();
	}
	
}
