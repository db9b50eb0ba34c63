/*
 * Handles department requests built from servlet parameters: saving and deleting department
 * categories, saving one department, and moving a batch of departments to another category or sell
 * corp. Every action answers through renderText with a message, "success" or "fail". A useStatus
 * of 0 means in use and 1 means stopped. Stopping is refused when lower-level entries (or, for a
 * department, employees with empStatus 0) are found, and enabling is refused while the parent is
 * stopped. The department methods take the current employee from the HTTP session and save
 * ObjChangeLog rows for changed values in the same Hibernate transaction as the update.
 */
package com.zalrovia.business;

import com.myoa.Constants;
import com.myoa.business.AbstractBusiness;
import com.myoa.common.util.ValidateUtil;
import com.stfhr.domain.ObjChangeLog;
import com.drasario.dao.hibernate.DepartmentDAO;
import com.drasario.domain.Company;
import com.drasario.domain.Department;
import com.drasario.domain.Employee;
import com.zalrovia.dao.hibernate.DeptCategoryDAO;
import com.zalrovia.domain.DeptCategory;
import com.zalrovia.domain.SellCorp;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Each public method is one request action; the request and response passed to the constructor are
 * read through the inherited request field and renderText.
 */
public class DeptBusiness extends AbstractBusiness{

	public DeptBusiness(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}
	
	/**
	 * 保存部门分类
	 */
	public void categorysave() {
		try {
			// 1. 获取from表单提交的参数值
			String categoryId = request.getParameter("categoryId");
			String categoryCode = request.getParameter("categoryCode");
			String categoryName = request.getParameter("categoryName");
			String categoryDesc = request.getParameter("categoryDesc");
			// parentId and useStatus are parsed before any check, so a missing or non-numeric
			// value throws and the request ends in "fail" rather than a message. A parentId of 0
			// skips the parent lookup below.
			Integer parentId = Integer.valueOf(request.getParameter("parentId"));
			Short useStatus = Short.valueOf(request.getParameter("useStatus"));
			
			// 2. 参数编号判断
			if (!ValidateUtil.isNumeric(categoryCode)) {
				renderText("编号应该输入数字！");
				return;
			}
			
			// 3. 部门分类持久层对象获取
			DeptCategory category = null;
			DeptCategoryDAO categorydao = new DeptCategoryDAO();

			// An empty categoryId means create: a fresh category is used and the parent and child
			// checks in the else branch are not run for it.
			if (ValidateUtil.isNull(categoryId)) {
				category = new DeptCategory();
				category.setUseStatus(useStatus);
			} else {
				category = categorydao.findById(Integer.valueOf(categoryId));
				
				// 4. 判断状态是否失效
				if (useStatus.shortValue() == 0) { //分类状态为启用，判断上级分类
					if (parentId != 0) {
						// 先查得上级节点
						DeptCategory temp = categorydao.findById(parentId);
						// 然后比较上级节点是否为1
						if (temp.getUseStatus() == 1) {
							renderText("上级是停用状态时，不允许启用！");
							return;
						}
					}
					
				} else { // 如果状态是1，勾选，判断下级
					// Stopping is refused when any direct child still has useStatus 0. The
					// categoryId is re-parsed as an Integer before concatenation, so only a number
					// reaches the HQL.
					String subhql = "select count(*) from com.zalrovia.domain.DeptCategory" +
							" where useStatus=0 and parentId="+Integer.valueOf(categoryId);
					if (categorydao.queryCountByHQL(subhql) > 0) {
						renderText("存在在用下级，不允许停用！");
						return;
					}
				}
			}
			
			// 5. 数据唯一性判断
			if (!categorydao.isPropertyUnique("categoryCode", categoryCode, category.getCategoryCode()) ) {
				renderText("编号不允许重复！");
				return;
			}
			if (!categorydao.isPropertyUnique("categoryName", categoryName, category.getCategoryName())) {
				renderText("名称不允许重复！");
				return;
			}
			
			// This child count runs for new and existing categories alike, so on an update to
			// status 1 it repeats the count made in the else branch above.
			if (useStatus.shortValue() == 1) {	//判断状态如果是1，则判断该分类下是否存在未停用的下级
				String subhql = "select count(*) from com.zalrovia.domain.DeptCategory as category " +
						" where category.parentId="+category.getCategoryId()+
						" and category.useStatus=0";
				int size=categorydao.queryCountByHQL(subhql);
				if (size > 0) {
					renderText("存在未停用的下级分类！");
					return;
				}
			}
			
			// 6. 参数封装，并更新数据
			category.setCategoryCode(categoryCode);
			category.setCategoryName(categoryName);
			category.setCategoryDesc(categoryDesc);
			category.setParentId(parentId);
			category.setUseStatus(useStatus);
			categorydao.save(category);
			
			// 7. 执行成功
			renderText("success");
		} catch (Exception e) {
			// 8. 执行错误
			renderText("fail");
			// The exception is only printed; the caller receives just the "fail" text.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 删除分类
	 */
	public void categorydel() {
		try {
			// A missing or non-numeric categoryId throws before any lookup, and the response is
			// "fail".
			String categoryId = request.getParameter("categoryId");
			DeptCategoryDAO categorydao = new DeptCategoryDAO();
			DeptCategory category = categorydao.findById(Integer.valueOf(categoryId));
			categorydao.delete(category);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * 部门信息的保存，部门修改信息记录
	 */
	public void detpsave(){
		Transaction tx=null;
		try {
			// The current employee comes from the session attribute session_employee. Without it,
			// self is null, getEmpId throws and the request ends in "fail".
			Employee self = (Employee)request.getSession().getAttribute("session_employee");
			Integer selfId = self.getEmpId();
			Date now = new Date();
			//获取部门参数
			String deptId = request.getParameter("deptId");
			String deptCode = request.getParameter("deptCode");
			String deptName = request.getParameter("deptName");
			String telephone = request.getParameter("telephone");
			String deptDesc = request.getParameter("deptDesc");
			Short useStatus = Short.valueOf(request.getParameter("useStatus")); //0为未停用，1为已停用
			Integer parentId = Integer.valueOf(request.getParameter("parentId"));
			Integer sellCorpId = Integer.valueOf(request.getParameter("sellCorpId"));
			Integer categoryId = Integer.valueOf(request.getParameter("categoryId"));
			
			// 非持久层对象中，关联的设置
			DeptCategory category = new DeptCategory();
			category.setCategoryId(categoryId);
			
			SellCorp sellcorp = new SellCorp();
			sellcorp.setSellCorpId(sellCorpId);
			
			// This check runs before the transaction begins, so returning here needs no rollback.
			if (!ValidateUtil.isNumeric(deptCode)) {
				renderText("编号应该输入数字！");
				return;
			}
			
			//部门信息持久层对象获取
			Department dept = null;
			DepartmentDAO deptdao = new DepartmentDAO();
			
			Session session=deptdao.getSession();
			// The change logs and the department save share this transaction and are committed
			// together at the end; a refusal or an error rolls them back.
			tx=session.beginTransaction();
			// A new department gets every request value, plus a Company with MYCORPORATIONID,
			// before the checks. An existing one is loaded and keeps its stored values until after
			// the change logs are written.
			if (ValidateUtil.isNull(deptId)) {
				//多表关联
				dept = new Department();
				Company comp=new Company();
				comp.setCompanyId(Constants.MYCORPORATIONID);
				
				//值设置
				dept.setDeptName(deptName);
				dept.setTelephone(telephone);
				dept.setDeptDesc(deptDesc);
				dept.setDeptCode(deptCode);
				dept.setOaTblCompany(comp);
				dept.setParentId(parentId);
				dept.setSellCorp(sellcorp);
				dept.setCategory(category);
				dept.setUseStatus(useStatus);
			} else {
				dept = deptdao.findById(Integer.valueOf(deptId));
			}
			
			//修改时判断
			if(useStatus.shortValue() == 1){	//判断部门要停用，则判断该部门有无下级，然后判断是否存在正常的员工
				if (deptdao.isContainsSub(dept.getDeptId())) { // 判断部门下存在下集，就不让修改
					tx.rollback();
					renderText("存在在用下级，不允许停用！");
					return;
				}
				
				String empindepthql ="select count(*) from com.drasario.domain.Employee as emp " +
						" where emp.oaTblDepartment.deptId="+dept.getDeptId()+
						" and emp.empStatus=0";
				int empindeptcount=deptdao.queryCountByHQL(empindepthql);
				// 新部门尚无员工，deptId为null时查询会计入未分配部门的员工
				if (empindeptcount>0 && dept.getDeptId()!=null) {	//该部门下存在在职员工或内部用户，就不能停用
					tx.rollback();
					renderText("本部门下存在在职员工或内部用户，不允许停用！");
					return;
				}
			}else{
				//判断上级，上级为停用状态时不允许启用
				if (parentId != 0) {
					// 先查得上级节点
					Department temp = deptdao.findById(parentId);
					// 然后比较上级节点是否为1
					if (temp.getUseStatus() == 1) { // 上级状态是1，修改为0后，上级还为1，不许启用
						tx.rollback();
						renderText("上级状态为停用，不允许启用！");
						return;
					}
				}
			}
			
			//------------------------信息记录--------------------
			if(!dept.getDeptCode().equals(deptCode)){//编号记录
				ObjChangeLog log = new ObjChangeLog();
				log.setObjName("Department");
				log.setAttributeName("deptCode");
				log.setChangeEmpId(dept.getDeptId());	//修改对象id
				log.setOperatorId(selfId);		//维护人
				log.setOperateTime(now);	//维护时间
				log.setChangeDate(now);	//变更时间
				log.setInitValue(dept.getDeptCode());	//修改前数据
				log.setCurrentValue(deptCode);	//修改后数据
				log.setAttributeType(2002);
				session.save(log);
			}
			
			if(!dept.getDeptName().equals(deptName)){//名称记录
				ObjChangeLog log = new ObjChangeLog();
				log.setObjName("Department");
				log.setAttributeName("deptName");
				log.setChangeEmpId(dept.getDeptId());	//修改对象id
				log.setOperatorId(selfId);		//维护人
				log.setOperateTime(now);	//维护时间
				log.setChangeDate(now);	//变更时间
				log.setInitValue(dept.getDeptName());	//修改前数据
				log.setCurrentValue(deptName);	//修改后数据
				log.setAttributeType(2002);
				session.save(log);
			}
			
			// The request string is the receiver here, so a missing deptDesc parameter throws; a
			// stored null is logged as "-" in the old value.
			if(!deptDesc.equals(dept.getDeptDesc())){//描述记录
				ObjChangeLog log = new ObjChangeLog();
				log.setObjName("Department");
				log.setAttributeName("deptDesc");
				log.setChangeEmpId(dept.getDeptId());	//修改对象id
				log.setOperatorId(selfId);		//维护人
				log.setOperateTime(now);	//维护时间
				log.setChangeDate(now);	//变更时间
				log.setInitValue(dept.getDeptDesc()==null?"-":dept.getDeptDesc());	//修改前数据
				log.setCurrentValue(deptDesc);	//修改后数据
				log.setAttributeType(2002);
				session.save(log);
			}
			
			// Ids are compared through intValue, so equal numbers in distinct Integer objects
			// count as unchanged.
			if(dept.getParentId().intValue()!=parentId.intValue()){//父编号记录
				ObjChangeLog log = new ObjChangeLog();
				log.setObjName("Department");
				log.setAttributeName("parentId");
				log.setChangeEmpId(dept.getDeptId());	//修改对象id
				log.setOperatorId(selfId);		//维护人
				log.setOperateTime(now);	//维护时间
				log.setChangeDate(now);	//变更时间
				log.setInitValue(dept.getParentId().toString());	//修改前数据
				log.setCurrentValue(parentId.toString());	//修改后数据
				log.setAttributeType(2002);
				session.save(log);
			}
			
			// Same handling as the description: a missing telephone parameter throws, and a stored
			// null is logged as "-".
			if(!telephone.equals(dept.getTelephone())){//电话
				ObjChangeLog log = new ObjChangeLog();
				log.setObjName("Department");
				log.setAttributeName("telephone");
				log.setChangeEmpId(dept.getDeptId());	//修改对象id
				log.setOperatorId(selfId);		//维护人
				log.setOperateTime(now);	//维护时间
				log.setChangeDate(now);	//变更时间
				log.setInitValue(dept.getTelephone()==null?"-":dept.getTelephone());	//修改前数据
				log.setCurrentValue(telephone);	//修改后数据
				log.setAttributeType(2002);
				session.save(log);
			}
			
			if(dept.getUseStatus()!=useStatus.shortValue()){//使用状态
				ObjChangeLog log = new ObjChangeLog();
				log.setObjName("Department");
				log.setAttributeName("useStatus");
				log.setChangeEmpId(dept.getDeptId());	//修改对象id
				log.setOperatorId(selfId);		//维护人
				log.setOperateTime(now);	//维护时间
				log.setChangeDate(now);	//变更时间
				log.setInitValue(dept.getUseStatus()+"");	//修改前数据
				log.setCurrentValue(useStatus.toString());	//修改后数据
				log.setAttributeType(2002);
				session.save(log);
			}
			
			// A loaded department whose getSellCorp() or getCategory() returns null throws at
			// these comparisons and the request ends in "fail".
			if(dept.getSellCorp().getSellCorpId().intValue()!=sellCorpId.intValue()){//营销小区
				ObjChangeLog log = new ObjChangeLog();
				log.setObjName("Department");
				log.setAttributeName("sellCorp");
				log.setChangeEmpId(dept.getDeptId());	//修改对象id
				log.setOperatorId(selfId);		//维护人
				log.setOperateTime(now);	//维护时间
				log.setChangeDate(now);	//变更时间
				log.setInitValue(dept.getSellCorp().getSellCorpId().toString());	//修改前数据
				log.setCurrentValue(sellCorpId.toString());	//修改后数据
				log.setAttributeType(2002);
				session.save(log);
			}
			
			if(dept.getCategory().getCategoryId().intValue()!=categoryId.intValue()){//部门分类
				ObjChangeLog log = new ObjChangeLog();
				log.setObjName("Department");
				log.setAttributeName("category");
				log.setChangeEmpId(dept.getDeptId());	//修改对象id
				log.setOperatorId(selfId);		//维护人
				log.setOperateTime(now);	//维护时间
				log.setChangeDate(now);	//变更时间
				log.setInitValue(dept.getCategory().getCategoryId().toString());	//修改前数据
				log.setCurrentValue(categoryId.toString());	//修改后数据
				log.setAttributeType(2002);
				session.save(log);
			}
			//---------------------------------------------------------
			
			if(!deptdao.isPropertyUnique("deptCode", deptCode, dept.getDeptCode())){
				tx.rollback();
				renderText("编号不允许重复！");
				return;
			}
			if(!deptdao.isPropertyUnique("deptName", deptName, dept.getDeptName())){
				tx.rollback();
				renderText("名称不允许重复！");
				return;
			}
			
			// Only an existing department is updated here, since a new one was filled before the
			// checks. An existing department keeps its Company.
			if (!ValidateUtil.isNull(deptId)) {
				dept.setDeptName(deptName);
				dept.setTelephone(telephone);
				dept.setDeptDesc(deptDesc);
				dept.setUseStatus(useStatus);
				dept.setDeptCode(deptCode);
				dept.setParentId(parentId);
				dept.setSellCorp(sellcorp);
				dept.setCategory(category);
			}
			
			session.save(dept);
			tx.commit();
			
			renderText("success");
		} catch (Exception e) {
			// Rollback is called only when a transaction was begun and is still active, e.g. not
			// when the session lookup itself threw.
			if (tx!=null && tx.isActive()) {
				tx.rollback();
			}
			renderText("fail");
			e.printStackTrace();
		}
		
	}
	//部门分类转移
	public void exchangecategory(){
		Transaction tx=null;
		try {

			Employee self = (Employee)request.getSession().getAttribute("session_employee");
			Integer selfId = self.getEmpId();
			Date now = new Date();
			DepartmentDAO deptdao = new DepartmentDAO();
			
			// deptIds is a semicolon-separated list of department ids and leaderId is the target
			// category id. split drops trailing empty pieces, so "3;5;" gives two ids.
			String deptIds = request.getParameter("deptIds");
			Integer leaderId = Integer.valueOf(request.getParameter("leaderId"));
			
			String[] deptIdArray = deptIds.split(";"); 
			String hql ="update com.drasario.domain.Department as dept set dept.category.categoryId="+leaderId;
			// Starting with the always-false 1=2 lets every id be appended with " or". For
			// example, "3;5" yields " (1=2 or deptId=3 or deptId=5)". An empty or non-numeric
			// piece makes Integer.valueOf throw and the request fail.
			String where =" (1=2";	//拼接条件
			for(String deptId:deptIdArray){
				// 只拼接数字编号，防止HQL注入
				where += " or deptId="+Integer.valueOf(deptId);
			}
			where += ")";
			
			//记录数据变更信息
			Session session=deptdao.getSession();
			tx=session.beginTransaction();
			//部门分类与修改值不同才进行数据的记录
			String comparehql ="from com.drasario.domain.Department as dept where dept.category.categoryId !="+leaderId+" and "+where;
			List<Department> deptlist = deptdao.queryByHQL(comparehql);
			for(Department department : deptlist){
				ObjChangeLog log = new ObjChangeLog();
				log.setObjName("Department");
				log.setAttributeName("category");
				log.setChangeEmpId(department.getDeptId());	//修改对象id
				log.setOperatorId(selfId);		//维护人
				log.setOperateTime(now);	//维护时间
				log.setChangeDate(now);	//变更时间
				log.setInitValue(department.getCategory().getCategoryId().toString());	//修改前数据
				log.setCurrentValue(leaderId.toString());	//修改后数据
				log.setAttributeType(2002);
				session.save(log);
			}
			
			//部门分类或修改更新
			session.createQuery(hql+" where "+where).executeUpdate();
			tx.commit();
			renderText("success");
		} catch (Exception e) {
			if (tx!=null && tx.isActive()) {
				tx.rollback();
			}
			renderText("fail");
			e.printStackTrace();
		}
	}
	
	//营销小区转移
	public void exchangesellcorp(){
		Transaction tx=null;
		try {
			Employee self = (Employee)request.getSession().getAttribute("session_employee");
			Integer selfId = self.getEmpId();
			Date now = new Date();
			DepartmentDAO deptdao = new DepartmentDAO();
			
			String deptIds = request.getParameter("deptIds");
			Integer leaderId = Integer.valueOf(request.getParameter("leaderId"));
			
			String[] deptIdArray = deptIds.split(";"); 
			String hql ="update com.drasario.domain.Department as dept set dept.sellCorp.sellCorpId="+leaderId;
			String where =" (1=2";	//拼接条件
			
			Session session=deptdao.getSession();
			// Here the transaction begins before the id list is parsed, so a bad id throws inside
			// it and the catch rolls it back.
			tx=session.beginTransaction();
			
			for(String deptId:deptIdArray){
				// 只拼接数字编号，防止HQL注入
				where += " or deptId="+Integer.valueOf(deptId);
			}
			where += ")";
			
			//营销小区与更新的值不等（即发生修改）才记录变更信息
			String comparehql ="from com.drasario.domain.Department as dept where dept.sellCorp.sellCorpId !="+leaderId+" and "+where;
			// As in exchangecategory, only departments whose sell corp differs from leaderId are
			// logged, before the update overwrites their old id.
			List<Department> deptlist = deptdao.queryByHQL(comparehql);
			for(Department department : deptlist){
				ObjChangeLog log = new ObjChangeLog();
				log.setObjName("Department");
				log.setAttributeName("sellCorp");
				log.setChangeEmpId(department.getDeptId());	//修改对象id
				log.setOperatorId(selfId);		//维护人
				log.setOperateTime(now);	//维护时间
				log.setChangeDate(now);	//变更时间
				log.setInitValue(department.getSellCorp().getSellCorpId().toString());	//修改前数据
				log.setCurrentValue(leaderId.toString());	//修改后数据
				log.setAttributeType(2002);
				session.save(log);
			}
			
			//部门中营销小区修改更新
			session.createQuery(hql+" where "+where).executeUpdate();
			tx.commit();
			renderText("success");
		} catch (Exception e) {
			if (tx!=null && tx.isActive()) {
				tx.rollback();
			}
			renderText("fail");
			e.printStackTrace();
		}
	}
	
}
