-- 表结构与初始数据，由db.sh载入
create table oa_tbl_company (
	companyId int primary key auto_increment
) engine=InnoDB;

create table oa_tbl_duty (
	dutyId int primary key auto_increment
) engine=InnoDB;

create table oa_tbl_sell_corp (
	sellCorpId int primary key auto_increment
) engine=InnoDB;

create table oa_tbl_dept_category (
	categoryId int primary key auto_increment,
	categoryCode varchar(50),
	categoryName varchar(100),
	categoryDesc varchar(500),
	parentId int,
	useStatus smallint
) engine=InnoDB;

create table oa_tbl_department (
	deptId int primary key auto_increment,
	deptCode varchar(50),
	deptName varchar(100),
	telephone varchar(50),
	deptDesc varchar(500),
	parentId int,
	useStatus smallint not null default 0,
	companyId int references oa_tbl_company (companyId),
	sellCorpId int references oa_tbl_sell_corp (sellCorpId),
	categoryId int references oa_tbl_dept_category (categoryId)
) engine=InnoDB;

create table oa_tbl_employee (
	empId int primary key auto_increment,
	empCode varchar(50),
	empName varchar(100),
	password varchar(100),
	empStatus smallint,
	deptId int references oa_tbl_department (deptId),
	dutyId int references oa_tbl_duty (dutyId)
) engine=InnoDB;

create table oa_tbl_system (
	systemId int primary key auto_increment,
	systemUrl varchar(200),
	authorizeType smallint,
	securityStatus smallint,
	useStatus smallint,
	startDate date,
	lockStatus smallint
) engine=InnoDB;

create table oa_tbl_product (
	productId int primary key auto_increment,
	curentVersion varchar(50),
	updateStatus smallint
) engine=InnoDB;

create table hr_tbl_obj_change_log (
	logId int primary key auto_increment,
	objName varchar(100),
	attributeName varchar(100),
	changeEmpId int,
	operatorId int,
	operateTime datetime,
	changeDate datetime,
	initValue varchar(500),
	currentValue varchar(500),
	attributeType int
) engine=InnoDB;

-- 本公司（Constants.MYCORPORATIONID）
insert into oa_tbl_company values (1);
-- 岗位1为占位岗位，HR系统激活时删除
insert into oa_tbl_duty values (1), (2);
-- 营销小区
insert into oa_tbl_sell_corp values (1), (2);
-- 登录用户admin，密码123456
insert into oa_tbl_employee (empCode, empName, password, empStatus, dutyId)
	values ('admin', '管理员', 'MD5e10adc3949ba59abbe56e057f20f883e', 0, 2);
-- 系统：1为OA，2为TC，3为CPM，4为HR
insert into oa_tbl_system (systemId, useStatus, lockStatus) values (1, 0, 0), (2, 0, 0), (3, 0, 0), (4, 0, 0);
insert into oa_tbl_product values (1, '1.0', 0);
